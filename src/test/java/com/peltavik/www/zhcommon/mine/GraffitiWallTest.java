/*
 * Covers the travel-note wall end to end: notes are kept as a Gson list under the "youji"
 * preference, the wall lists them, the submit screen rejects empty text and saves new notes with
 * optional photos, rows open a detail screen, and liking first requires a login. Helpers seed the
 * preference and build screens directly with Robolectric, and each hop between screens is followed
 * by reading the next started intent instead of running real transitions.
 */
package com.peltavik.www.zhcommon.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.TestSupport;
import com.peltavik.www.zhcommon.bean.YouJiBean;
import com.peltavik.www.zhcommon.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// 高屏：两行游记都能排出来
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GraffitiWallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private RecyclerView wallOf(YouJiBean... notes) {
        // Overwrites the stored notes with exactly these before the wall opens and reads them.
        SharedPreferencesUtils.setParam(app, "youji", new Gson().toJson(Arrays.asList(notes)));
        return open(GraffitiWallActivity.class, null).findViewById(R.id.list);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static YouJiBean note(long id, String content, String... images) {
        // Copies the images into a mutable ArrayList, since Arrays.asList alone has a fixed size.
        return new YouJiBean(id, content, new ArrayList<>(Arrays.asList(images)));
    }

    // ButterKnife 的点击防抖要等主线程空闲才恢复
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent next() {
        // Takes the next intent Robolectric recorded as started, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void wallShowsStoredNotesInOrder() {
        RecyclerView list = wallOf(note(1, "a"), note(2, "b"));
        // Stored order is display order: child 0 is note 1 and child 1 is note 2.
        assertEquals("a", text(list.getChildAt(0), R.id.tv_description));
        assertEquals("b", text(list.getChildAt(1), R.id.tv_description));
    }

    @Test
    public void writingNotesRefusesEmptyTextGivesIds1And2OpensWall() throws Exception {
        // Creates an empty picture file in the public Pictures folder, giving the photo picker a
        // first image to tick.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p.png");
        pic.getParentFile().mkdirs();
        pic.createNewFile();
        // Storage and camera are granted up front so the add tile's permission check passes.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        write("first", true);
        // The second note is saved without a photo.
        write("second", false);
        List<YouJiBean> notes = new Gson().fromJson((String) SharedPreferencesUtils.getParam(app, "youji", ""),
                new TypeToken<List<YouJiBean>>() {}.getType());
        // Ids count up from 1 in saving order: first note 1, second note 2.
        assertEquals(1, notes.get(0).getId());
        // The first note keeps the absolute path of the picked file.
        assertEquals(Arrays.asList(pic.getAbsolutePath()), notes.get(0).getImages());
        assertEquals(2, notes.get(1).getId());
    }

    private void write(String content, boolean withPhoto) throws Exception {
        SubmitGraffitiActivity submit = open(SubmitGraffitiActivity.class, null);
        // Tapping commit with empty text only shows a toast and keeps the screen open.
        click(submit.findViewById(R.id.commit)); // 空内容被拒
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) submit.findViewById(R.id.et_content)).setText(content);
        if (withPhoto) {
            // 添加格 -> 选图页勾第一张 -> 完成
            click(((ViewGroup) submit.findViewById(R.id.snpl_moment_add_photos)).getChildAt(0).findViewById(R.id.iv_photo));
            Intent pick = next();
            BGAPhotoPickerActivity picker = open(BGAPhotoPickerActivity.class, pick);
            ((ListView) picker.findViewById(R.id.lv_photos)).performItemClick(null, 0, 0);
            click(picker.findViewById(R.id.btn_done));
            // The two activities were built separately, so the picker's result code and intent are
            // handed to the submit screen by hand.
            shadowOf(submit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        submit.findViewById(R.id.commit).performClick();
        // Saving finishes the submit screen and then starts the wall.
        TestSupport.waitUntil(submit::isFinishing);
        assertEquals(GraffitiWallActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void addTileOpensPickerOnApi21() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        SubmitGraffitiActivity submit = open(SubmitGraffitiActivity.class, null);
        // Keeps the real SDK level so the finally block restores it for later tests even if the
        // click throws.
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to 21 so the add tile runs at API level 21 and must still open the
        // picker.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            ((ViewGroup) submit.findViewById(R.id.snpl_moment_add_photos)).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(BGAPhotoPickerActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rowOpensItsDetail() {
        // The second note carries two image names, which the detail screen exposes as its list
        // field.
        click(wallOf(note(1, "a"), note(2, "b", "x.png", "y.png")).getChildAt(1));
        GraffitiWallDetailActivity detail = open(GraffitiWallDetailActivity.class, next());
        // The detail screen shows the tapped note, b, not the first one.
        assertEquals("b", text(detail.findViewById(android.R.id.content), R.id.tv_description));
        assertEquals(Arrays.asList("x.png", "y.png"), detail.list);
    }

    @Test
    public void likeAsksForLoginRefusingEmptyPhoneThenRaisesCounter() throws Exception {
        // Login posts to the stub API, so the server must be up.
        TestSupport.startServer();
        final TextView count = wallOf(note(1, "a")).getChildAt(0).findViewById(R.id.tv_collect_num);
        // Tapping the like counter while logged out opens the login screen.
        click(count);
        Intent intent = next();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, intent);
        click(login.findViewById(R.id.btn_login)); // 空手机号被拒
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login against the stub closes the login screen.
        TestSupport.waitUntil(login::isFinishing);

        // The expected value is the counter read now plus one, so "0" becomes "1".
        final String raised = String.valueOf(Integer.parseInt(count.getText().toString()) + 1);
        count.performClick();
        // The counter updates asynchronously, so the test waits for the new text.
        TestSupport.waitUntil(() -> raised.equals(count.getText().toString()));
    }
}
