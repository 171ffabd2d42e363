/*
 * Starts SpecialHomeActivity for a city held in Constants and checks what it builds: two sections,
 * a banner and five shop rows. It also checks that clicks lead to the scenic, list, type, search,
 * login and cart screens, and that the header changes once the page is scrolled. Each check of a
 * started screen takes the next intent from the activity's queue, so clicks and checks must
 * alternate.
 */
package com.peltavik.www.zhcommon.speciality;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.TestSupport;
import com.peltavik.www.zhcommon.mine.LoginActivity;
import com.peltavik.www.zhcommon.mine.ShopCartActivity;
import com.peltavik.www.zhcommon.spot.ScenicSpotActivity;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpecialHomeActivityTest {

    /**
     * Area type "2" with a city id is set only while the activity is built and is reset to null
     * before returning. The values therefore take effect only if they are read during setup.
     */
    private SpecialHomeActivity start() throws Exception {
        TestSupport.startServer();
        Constants.appAddressType = "2";
        Constants.appAddressId = "3301"; // 杭州市
        SpecialHomeActivity home = Robolectric.buildActivity(SpecialHomeActivity.class).setup().get();
        Constants.appAddressType = Constants.appAddressId = null;
        return home;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> to) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsSectionsBannerShopsAndSwapsHeader() throws Exception {
        final SpecialHomeActivity home = start();
        // The wait ends only when every part has arrived: two sections, five shop rows and a
        // banner whose tag is set.
        TestSupport.waitUntil(() -> home.llItemParent.getChildCount() == 2
                && home.recyclerview.getAdapter().getItemCount() == 5 && home.banner.getTag() != null);
        View food = home.llItemParent.getChildAt(0);
        assertEquals("推荐美食", text(food, R.id.tv_section_title));
        assertEquals(2, ((ViewGroup) food.findViewById(R.id.ll_section_items)).getChildCount());
        ViewGroup places = home.llItemParent.getChildAt(1).findViewById(R.id.ll_section_items);
        places.getChildAt(0).performClick();
        assertEquals("1", next(home, ScenicSpotActivity.class).getStringExtra("id"));
        View shop = home.recyclerview.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("明前西湖龙井 250g", text(shop, R.id.tv_name));

        // Scrolling 300 px down swaps the header: the dark icon becomes visible and the cart image
        // becomes the mall_gwc resource.
        home.scrollView.scrollTo(0, 300);
        assertEquals(View.VISIBLE, home.ivBlack.getVisibility());
        assertEquals(R.mipmap.mall_gwc, shadowOf(home.ivCart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void entriesOpenScreensAndCartNeedsLogin() throws Exception {
        SpecialHomeActivity home = start();
        // The cart id appears twice. The first tap, with no member id saved, must open
        // LoginActivity; the second, after mId is stored as 7, opens ShopCartActivity.
        int[] ids = {R.id.tv_feature, R.id.tv_bangdan, R.id.tv_type, R.id.et_content, R.id.iv_cart, R.id.iv_cart};
        Class<?>[] to = {SpecialGoodFaithList.class, SpecialGoodFaithList.class, SpecialTypeActivity.class,
                SpecialListActivity.class, LoginActivity.class, ShopCartActivity.class};
        Intent[] seen = new Intent[6];
        for (int i = 0; i < 6; i++) {
            if (i == 5) {
                SharedPreferencesUtils.setParam(home, "mId", 7L);
            }
            home.findViewById(ids[i]).performClick();
            ShadowLooper.idleMainLooper(); // 防连点
            seen[i] = next(home, to[i]);
        }
        // The feature entry passes position 1 and the ranking entry position 2, the values
        // SpecialGoodFaithList is opened with in its own test.
        assertEquals(1, seen[0].getIntExtra("position", 0));
        assertEquals(2, seen[1].getIntExtra("position", 0));
        Activity cart = Robolectric.buildActivity(ShopCartActivity.class, seen[5]).setup().get();
        assertEquals("购物车", text(cart.findViewById(R.id.title), R.id.tv_title));
    }
}
