/*
 * Checks the Mine tab, the MineMsgActivity profile screen and the screens it opens, using users
 * seeded in the test server. open taps a row and launches the intent that tap started, and save
 * types an optional value, taps btnNext and waits for the screen to finish with the success toast.
 * Avatar tests build PNG bytes with png and read what is shown back through shownWidth. The cache
 * test sums file sizes with size and compares that with the label the settings screen shows.
 */
package com.lanveza.ayc.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.lanveza.ayc.R;
import com.lanveza.ayc.ui.aty.MainActivity;
import com.lanveza.ayc.ui.aty.mine.MineMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import server.Store;

import static com.lanveza.ayc.Jobs.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the profile: name and avatar, the edit screens, the avatar change, the QR code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * A number the ID-card screen accepts; the refusal test changes only its last character and
     * expects a format error.
     */
    static final String ID_CARD = "110105199001011232";

    /**
     * Paints every pixel in one colour and encodes the result as PNG bytes, so a decoder can later
     * check both the width and the colour of what was stored.
     */
    static byte[] png(int w, int h, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static int shownWidth(Activity a, int id) {
        ImageView v = a.findViewById(id);
        // Returns -1 while the view has no drawable or a drawable that is not a BitmapDrawable, so
        // a wait on a given width lasts until the real bitmap is in place.
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** Taps a row and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int row) {
        // The tap only records a started intent; launching that intent is what creates the next
        // screen. The unchecked cast fails at the caller if the screen is of another type.
        click(from, row);
        return launch(nextStarted());
    }

    @Test
    public void mineTabShowsNameAndAvatar() throws IOException {
        Store.User u = loggedIn("13800080011", 0);
        u.name = "张三";
        // A width of 3 lets the wait below tell this avatar apart from any default image.
        u.avatar = png(3, 5, 0x3366CC);
        device(39.9, 116.4);
        MainActivity main = mineTab();
        await(() -> "张三".equals(text(main, R.id.tv_mine_userName)) && shownWidth(main, R.id.img_mine_userImg) == 3);
        // Assumes a dialog has been shown, such as a loading dialog, and requires it to be closed
        // once the data is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mineTabLoadsOnceThePermissionsAreGranted() {
        Store.User u = loggedIn("13800080012", 0);
        u.name = "首次";
        MainActivity main = mineTab();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not deliver the answer to a permission request by itself, so the test
        // grants the permissions and calls the callback with all-granted results.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        await(() -> "首次".equals(text(main, R.id.tv_mine_userName)) && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileEditsAreSavedAndShownOnReturn() {
        Store.User u = loggedIn("13800080021", 0);
        u.name = "李四";
        u.gender = "m";
        // The controller is kept so that the screen can be paused and resumed later, the way it
        // would be after returning from an edit screen.
        ActivityController<MineMsgActivity> c = Robolectric.buildActivity(MineMsgActivity.class).setup();
        MineMsgActivity msg = c.get();
        await(() -> "李四".equals(text(msg, R.id.tv_mm_name_value)));
        // The stored gender "m" shows as a word, not as the raw code.
        assertEquals("男", text(msg, R.id.tv_mm_sex_value));
        assertEquals("13800080021", text(msg, R.id.tv_mm_loginPhone_value));

        Activity name = open(msg, R.id.rl_mineMsg_name);
        assertEquals("李四", text(name, R.id.et_updateText));
        save(name, R.id.et_updateText, "王五");
        Activity sex = open(msg, R.id.rl_mineMsg_sex);
        click(sex, R.id.rl_updateSex_woman);
        // No field is typed here: the woman row was tapped above, and save with a null value only
        // taps btnNext.
        save(sex, 0, null);
        save(open(msg, R.id.rl_mineMsg_IC), R.id.et_setICCard, ID_CARD);
        save(open(msg, R.id.rl_mineMsg_QQ), R.id.et_updateText, "123456789");
        save(open(msg, R.id.rl_mineMsg_address), R.id.et_updateText, "北京市朝阳区建国路1号");
        // All five server fields are joined into one string, so a single assertion shows every
        // saved value at once.
        assertEquals("王五|f|" + ID_CARD + "|123456789|北京市朝阳区建国路1号",
                u.name + "|" + u.gender + "|" + u.idNo + "|" + u.qq + "|" + u.address);

        // Pausing and resuming must make the screen read the profile again and show the edited
        // values.
        c.pause().resume();
        await(() -> "王五".equals(text(msg, R.id.tv_mm_name_value)));
        assertEquals("女", text(msg, R.id.tv_mm_sex_value));
        assertEquals(ID_CARD, text(msg, R.id.tv_mm_icCard_value));
        assertEquals("123456789", text(msg, R.id.tv_mm_qq_value));
        assertEquals("北京市朝阳区建国路1号", text(msg, R.id.tv_mm_address_value));
    }

    private static void save(Activity edit, int field, String value) {
        // When the value is null the field is left as it is, for screens that have no text field
        // to fill.
        if (value != null) {
            type(edit, field, value);
        }
        click(edit, R.id.btnNext);
        // The edit screen finishes only after the save succeeds, so the toast is checked after the
        // wait.
        await(edit::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidIdCardAndEmptyFieldAreRefused() {
        Store.User u = loggedIn("13800080031", 0);
        u.idNo = ID_CARD;
        u.name = "赵六";
        MineMsgActivity msg = launch(MineMsgActivity.class);
        await(() -> ID_CARD.equals(text(msg, R.id.tv_mm_icCard_value)));
        Activity ic = open(msg, R.id.rl_mineMsg_IC);
        assertEquals(ID_CARD, text(ic, R.id.et_setICCard));
        // Differs from ID_CARD only in its last character, and the screen must refuse it with a
        // format toast.
        type(ic, R.id.et_setICCard, "110105199001011233");
        click(ic, R.id.btnNext);
        assertEquals("请输入正确格式的身份证号", toast());
        type(ic, R.id.et_setICCard, "");
        click(ic, R.id.btnNext);
        assertEquals("修改后的身份证不能为空！", toast());
        Activity name = open(msg, R.id.rl_mineMsg_name);
        type(name, R.id.et_updateText, "");
        click(name, R.id.btnNext);
        assertEquals("修改后的姓名不能为空！", toast());
        assertFalse(ic.isFinishing() || name.isFinishing());
        assertEquals(ID_CARD + "|赵六", u.idNo + "|" + u.name);
    }

    private static String toast() {
        // Toasts are posted to the main looper, so it is idled before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void avatarPickedFromGalleryIsUploadedAndShown() throws Exception {
        Store.User u = loggedIn("13800080041", 0);
        device(39.9, 116.4);
        MineMsgActivity msg = launch(MineMsgActivity.class);
        // Waits for the current avatar to load, so the width check at the end proves that it
        // changed.
        await(() -> shownWidth(msg, R.id.img_mine_userImg) > 0);
        click(msg, R.id.rl_user_msg);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog button is found by its label, which includes the English text.
        button(ShadowDialog.getLatestDialog(), "打开相册(Open Gallery)").performClick();
        Activity pick = launch(nextStarted());
        // The picker screen asks the system gallery for a result with ACTION_PICK, and the test
        // answers in its place with a file URI.
        Intent gallery = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(app().getFilesDir(), "photo.png");
        byte[] original = png(40, 20, 0x3366CC);
        Files.write(photo.toPath(), original);
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        await(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()) && u.avatar != null);
        File[] picked = app().getCacheDir().listFiles((dir, n) -> n.startsWith("galleryfinal_"));
        assertArrayEquals(original, Files.readAllBytes(picked[0].toPath())); // the picked photo stays as it was
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(u.avatar));
        // Width 40 and the colour read at pixel (10, 10) show that the uploaded avatar is the
        // picked 40×20 image; the mask drops the alpha byte before comparing.
        assertEquals(40, stored.getWidth());
        assertEquals(0x3366CC, stored.getRGB(10, 10) & 0xFFFFFF);
        await(() -> shownWidth(msg, R.id.img_mine_userImg) == 40);
    }

    @Test
    public void profileRowOpensWhenTheServerHasNoRecord() {
        // The user stays logged in locally but is removed from the server, so the profile request
        // finds no record.
        server().users.remove(loggedIn("13800080051", 0));
        MineMsgActivity msg = launch(MineMsgActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no record, the name edit screen still opens, with an empty field.
        assertEquals("", text(open(msg, R.id.rl_mineMsg_name), R.id.et_updateText));
    }

    @Test
    public void helpShowsTheDocument() {
        loggedIn("13800080061", 0);
        device(39.9, 116.4);
        Activity help = open(mineTab(), R.id.rl_mine_fk);
        // The help screen shows the first document seeded on the server.
        String doc = server().docs.get(0).content;
        await(() -> doc.equals(text(help, R.id.tv_mine_bzfk_value)));
        assertEquals("帮助与反馈", text(help, R.id.tvTitle));
    }

    @Test
    public void customerServiceShowsItsContacts() {
        loggedIn("13800080071", 0);
        device(39.9, 116.4);
        Activity kefu = open(mineTab(), R.id.tv_mine_Kefu);
        // The customer service screen shows these exact contact strings.
        assertEquals("010-55501234", text(kefu, R.id.tv_kefu_phone_value));
        assertEquals("support_example", text(kefu, R.id.tv_kefu_weichar_value));
        assertEquals("10000001", text(kefu, R.id.tv_kefu_qq_value));
    }

    @Test
    public void settingsShowCacheSizeAndClearIt() throws IOException {
        loggedIn("13800080081", 0);
        device(39.9, 116.4);
        MainActivity main = mineTab();
        // Writes 1.5 MiB: 3 × 1024 × 1024 / 2 = 1572864 bytes.
        Files.write(new File(app().getCacheDir(), "big.bin").toPath(), new byte[3 * 1024 * 1024 / 2]);
        Activity sz = open(main, R.id.rl_mine_sz);
        // The expected label is the whole cache size in MiB with two decimals; Locale.CHINA uses a
        // point as the decimal mark, so 1572864 bytes gives "1.50M" when no other cache files
        // exist.
        assertEquals(String.format(java.util.Locale.CHINA, "%.2fM", size(app().getCacheDir()) / 1048576.0),
                text(sz, R.id.tv_sz_clearValue));
        // Other cache files can only add to the size, so the label must start with 1.5.
        assertTrue(text(sz, R.id.tv_sz_clearValue).startsWith("1.5"));
        click(sz, R.id.rl_sz_clear);
        assertEquals("正在清除...", ShadowToast.getTextOfLatestToast());
        // The cache is already empty right after the tap, before any time passes.
        assertEquals(0, app().getCacheDir().list().length);
        // The cleared label and the success toast appear only after a delay, which this
        // three-second advance covers.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("0M", text(sz, R.id.tv_sz_clearValue));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    private static long size(File f) {
        // listFiles returns null for a plain file, so a file adds its own length, while a
        // directory adds only what it contains; a directory holding just big.bin sums to 1572864.
        File[] files = f.listFiles();
        long n = files == null ? f.length() : 0;
        for (File c : files == null ? new File[0] : files) {
            n += size(c);
        }
        return n;
    }
}
