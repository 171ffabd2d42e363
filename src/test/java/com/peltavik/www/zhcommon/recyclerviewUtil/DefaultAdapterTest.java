/*
 * Tests DefaultAdapter's data handling, pull-to-load trigger and click routing on a real
 * RecyclerView. setUp wires an adapter whose holders are RowHolder instances on simple_list_item_1
 * and counts onPull calls; bind forces a data change plus a 480 x 2000 px measure and layout, so
 * every row is rebound and binding the last row can trigger a pull.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltavik.www.zhcommon.recyclerviewUtil.data.IHolderData;
import com.peltavik.www.zhcommon.recyclerviewUtil.data.Img_Na_DesHolderData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DefaultAdapterTest {
    RecyclerView rv;
    DefaultAdapter adapter;
    /**
     * Incremented by onPull; tests assert how often the adapter asked for the next page.
     */
    int pulls;
    /**
     * Records each click delivery as text, so tests can tell which listener ran and in what order.
     */
    List<Object> taps = new ArrayList<>();

    /**
     * Holder that also implements OnItemClickListener, so tests can see clicks handled by the
     * holder itself.
     */
    class RowHolder extends BaseHolder<Object> implements OnItemClickListener {
        RowHolder(Context c) {
            // The root of simple_list_item_1 is a TextView, which setData casts itemView to.
            super(c, android.R.layout.simple_list_item_1);
        }

        public void initView(View view) {
        }

        public void setData(Object data) {
            ((TextView) itemView).setText(String.valueOf(data));
        }

        /**
         * Runs only while no adapter-level listener is set, as
         * tapGoesToAdapterListenerElseToHolder shows.
         */
        public void onItemClick(RecyclerView parent, BaseHolder holder, int position, Object item) {
            taps.add("holder " + position + " " + item);
        }
    }

    @Before
    public void setUp() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The factory is called for each new holder, so every row gets its own RowHolder.
        adapter = DefaultAdapter.newInstance(new IHolderGetter() {
            public BaseHolder getHolder() {
                return new RowHolder(activity);
            }
        });
        adapter.setOnPullLoadListener(new OnPullLoadListener() {
            public void onPull() {
                pulls++;
            }
        });
        rv.setAdapter(adapter);
        // Attaching the list to the activity's window gives it a parent to lay out in.
        activity.setContentView(rv);
    }

    // 重新绑定所有可见行
    void bind() {
        // notifyDataSetChanged alone only marks rows stale; the measure and layout below rebind
        // them synchronously.
        adapter.notifyDataSetChanged();
        // 2000 px is tall enough for every row to be on screen, so the last row always binds.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
    }

    @Test
    public void replaceAppendAndWhenToPull() {
        adapter.setData(Arrays.asList("a", "b", "c"));
        bind();
        // Binding twice without new data must not ask again.
        bind();
        assertEquals(1, pulls); // 每页只要一次
        // Passing true appends to the current list, which allows one more pull.
        adapter.setData(Arrays.asList("d"), true);
        bind();
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getData());
        assertEquals("d", ((TextView) rv.getChildAt(3)).getText().toString());
        // Binding the new last row "d" asked for the next page, bringing pulls to 2.
        assertEquals(2, pulls);
        adapter.setData(new ArrayList(), true); // 空页：不再要
        // A null page is accepted like an empty one and leaves the data untouched.
        adapter.setData(null, true);
        bind();
        // Still a, b, c, d: the empty and null pages added nothing.
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, pulls);
        // Without the flag setData replaces the list, and pulling works again after the empty
        // page.
        adapter.setData(Arrays.asList("x", "y"));
        bind();
        assertEquals(Arrays.asList("x", "y"), adapter.getData());
        assertEquals(3, pulls);
        adapter.setData(Arrays.asList("z"));
        // finishLoad(NONE) after a replace stops further pulls, so binding "z" asks for nothing.
        adapter.finishLoad(DefaultAdapter.LoadState.NONE);
        bind();
        assertEquals(3, pulls);
    }

    @Test
    public void tapGoesToAdapterListenerElseToHolder() {
        adapter.setData(Arrays.asList("a", "b", "c"));
        bind();
        rv.getChildAt(1).performClick();
        // With no adapter listener the tap reaches the holder, with position 1 and item "b".
        assertEquals(Arrays.asList((Object) "holder 1 b"), taps);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            public void onItemClick(RecyclerView parent, BaseHolder holder, int position, String item) {
                taps.add("adapter " + position + " " + item + " " + (parent == rv));
            }
        });
        // Once an adapter listener is set it gets the tap instead of the holder, with the
        // RecyclerView passed as parent.
        rv.getChildAt(2).performClick();
        assertEquals(Arrays.asList((Object) "holder 1 b", "adapter 2 c true"), taps);
    }

    @Test
    public void wrapsEachItemInItsOwnHolderData() {
        // The transfer supplies a new holder-data object for each item, and getItem returns the
        // item it wraps.
        adapter.setData(Arrays.asList("1", "2"), new IHolderDataTransfer() {
            public IHolderData holderData() {
                return new Img_Na_DesHolderData<String>() {
                    public String id() {
                        return getItem();
                    }

                    public String image() {
                        return null;
                    }

                    public String name() {
                        return null;
                    }

                    public String desc() {
                        return null;
                    }
                };
            }
        });
        // Both positions are checked, so a single wrapper shared by all items, which would report
        // the same id twice, fails.
        assertEquals("2", ((Img_Na_DesHolderData) adapter.getData().get(1)).id());
        assertEquals("1", ((Img_Na_DesHolderData) adapter.getData().get(0)).id());
    }
}
