/*
 * Exercises the wish screens and the image maker under Robolectric against a local server started
 * once for the class. home() clears MyHelper.wishTexts, launches the app and waits for this
 * start's wishes. openWishes taps into WishCatActivity and drops the intents recorded so far, so
 * started() later returns only what a test's own taps launched. Lists are read from the static
 * WishingAdapter.wishes and compared as texts, with null marking an ad slot. The image maker test
 * drives the colour picker, the font and background lists, android-crop, and the save and share
 * paths, then reads the saved PNG's pixels to check the background and the text colour.
 */
package com.renvodor.mvmaster.ui.wishing_text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wishing.adapter.WishingAdapter;

import com.xiaopo.flying.sticker.TextSticker;

import com.renvodor.mvmaster.AppRun;
import com.renvodor.mvmaster.MyHelper;
import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.network.whising.WhishingTextModel;
import com.renvodor.mvmaster.ui.image_maker.ImageMakerNewActivity;
import com.soundcloud.android.crop.CropImageActivity;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * J20 and J21 from the app's start on the server's data (Birthday and Anniversary, two texts each): the wish
 * screens, and the image maker that a wish's edit opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishTest {
    /**
     * The server's birthday and anniversary texts in list order; the tests compare whole lists
     * against these.
     */
    private static final List<String> BIRTHDAY = Arrays.asList("Happy birthday! May your day be full of joy.",
            "Wishing you a wonderful year ahead.");
    private static final List<String> ANNIVERSARY = Arrays.asList("Happy anniversary to a lovely couple.",
            "Here is to many more years together.");

    @BeforeClass
    public static void serve() {
        // Starts the server that the app's start fetches wishes and categories from.
        AppRun.serve();
    }

    /** The home screen once this start's wishes are in. */
    private static Activity home() {
        // Clearing first makes the wait below pass only once this launch has loaded its wishes.
        MyHelper.wishTexts.clear();
        AppRun.launch();
        AppRun.idleFor(2000);
        Activity home = AppRun.next();
        AppRun.waitUntil(() -> !MyHelper.wishTexts.isEmpty(), 20000);
        return home;
    }

    private static WishCatActivity openWishes(Activity home) {
        AppRun.tap(home, home.findViewById(R.id.ivAddPhoto));
        WishCatActivity wishes = AppRun.next();
        // A short idle lets the screen settle, and clearing the recorded starts keeps the
        // opening's own intents out of later checks.
        AppRun.idleFor(100);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return wishes;
    }

    private static List<String> texts(List<WhishingTextModel> wishes) {
        List<String> texts = new ArrayList<>();
        for (WhishingTextModel wish : wishes) {
            // An ad slot is a null entry and stays null, so the texts line up with adapter
            // positions.
            texts.add(wish == null ? null : wish.getWishingText());
        }
        return texts;
    }

    private static View row(Activity activity, int list, int position) {
        // The row must already be laid out, since the holder is looked up by adapter position in
        // the RecyclerView with the given id.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started() {
        // Pops the oldest recorded start intent, or gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachCategoryListsItsTextsAndEachTextIsCopiedSharedSentAndEdited() throws IOException {
        WishCatActivity wishes = openWishes(home());
        Application app = RuntimeEnvironment.getApplication();
        // Two category rows, Birthday and Anniversary, with the detail list starting on Birthday.
        assertEquals(2, ((RecyclerView) wishes.findViewById(R.id.rvWhisingTypeCategory)).getChildCount());
        assertEquals(BIRTHDAY, texts(WishingAdapter.wishes));
        List<List<String>> categories = Arrays.asList(BIRTHDAY, ANNIVERSARY);
        for (int c = 0; c < 2; c++) {
            View category = row(wishes, R.id.rvWhisingTypeCategory, c);
            assertEquals(c == 0 ? "Birthday" : "Anniversary",
                    ((TextView) category.findViewById(R.id.tvWhisingType)).getText().toString());
            // The server's image replaces the smaller placeholder and fills the view.
            ImageView image = category.findViewById(R.id.ivWhisingType);
            // The placeholder is smaller than the view, so a drawable as wide as the view shows
            // the server's image has replaced it; the wait lasts up to five seconds.
            AppRun.waitUntil(() -> image.getDrawable().getIntrinsicWidth() == image.getWidth(), 5000);
            // Tapping a category's image switches the detail list to that category's texts.
            image.performClick();
            AppRun.idleFor(100);
            assertEquals(categories.get(c), texts(WishingAdapter.wishes));

            // Text c of category c.
            String text = categories.get(c).get(c);
            // Row c of the detail list shows that text; for c = 1 it is row 1 of Anniversary, the
            // second anniversary text.
            View item = row(wishes, R.id.rvWhisingDetail, c);
            AppRun.screenshot(wishes, "WishCatActivity-" + c);
            assertEquals(text, ((TextView) item.findViewById(R.id.tvWhisingType)).getText().toString());
            AppRun.tap(wishes, item.findViewById(R.id.rlCopy));
            assertEquals("Copied!", toast());
            // Copy puts the exact text in the clipboard's first item.
            assertEquals(text, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                    .getPrimaryClip().getItemAt(0).getText().toString());
            AppRun.tap(wishes, item.findViewById(R.id.rlShare));
            Intent chooser = started();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // Share sends the text followed by a blank line and more content, so only the start is
            // checked.
            assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                    .startsWith(text + "\n\n"));
            AppRun.tap(wishes, item.findViewById(R.id.rlWhatsapp));
            Intent whatsapp = started();
            assertEquals("com.whatsapp", whatsapp.getPackage());
            // The same text and blank line go to the com.whatsapp package.
            assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n\n"));
            AppRun.tap(wishes, item.findViewById(R.id.rlEdit));
            Intent edit = started();
            assertEquals(ImageMakerNewActivity.class.getName(), edit.getComponent().getClassName());
            // Edit opens ImageMakerNewActivity with the text in the "Text" extra.
            assertEquals(text, edit.getStringExtra("Text"));
            // Each tap started exactly one activity, so nothing is left in the queue.
            assertNull(started());
        }
        // With activity checks on, the send finds no handler and the screen shows its
        // not-installed toast instead.
        shadowOf(app).checkActivities(true);
        row(wishes, R.id.rvWhisingDetail, 0).findViewById(R.id.rlWhatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", toast());
    }

    @Test
    public void fullScreenWishWrapsAroundTheAdSlotSharesAndEdits() throws IOException {
        Activity home = home();
        // Four more birthday texts: the one at index 7 of all texts gets an ad slot before it.
        for (int i = 4; i < 8; i++) {
            WhishingTextModel wish = new WhishingTextModel();
            wish.setWishtextType("Birthday");
            wish.setWishingText("Wish " + i);
            // The added texts go after the server's four in the shared list. The birthday list
            // then reads b0, b1, Wish 4, Wish 5, Wish 6, an ad slot, Wish 7, as asserted next.
            MyHelper.wishTexts.add(wish);
        }
        WishCatActivity wishes = openWishes(home);
        assertEquals(Arrays.asList(BIRTHDAY.get(0), BIRTHDAY.get(1), "Wish 4", "Wish 5", "Wish 6", null, "Wish 7"),
                texts(WishingAdapter.wishes));
        // Tapping the text of row 1 opens the full-screen view at the second birthday text, titled
        // with its category.
        row(wishes, R.id.rvWhisingDetail, 1).findViewById(R.id.tvWhisingType).performClick();
        WishFullScreenActivity wish = AppRun.next();
        TextView text = wish.findViewById(R.id.tvWhisingType);
        assertEquals(BIRTHDAY.get(1), text.getText().toString());
        assertEquals("Birthday", ((TextView) wish.findViewById(R.id.tvType)).getText().toString());

        AppRun.screenshot(wish, "WishFullScreenActivity");
        View previous = wish.findViewById(R.id.llPrevious), next = wish.findViewById(R.id.llNext);
        // From position 1, one previous reaches 0 and the next wraps to the last position, 6,
        // which is Wish 7; a third reaches the ad slot at 5.
        AppRun.tap(wish, previous);
        AppRun.tap(wish, previous);
        assertEquals("Wish 7", text.getText().toString());
        AppRun.tap(wish, previous);
        // The ad slot: the text hides, and with no ad to fill it the slot's views hide too.
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, wish.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, wish.adContainer.getVisibility());
        AppRun.tap(wish, wish.findViewById(R.id.llEdit));
        // Edit on the ad slot only shows a hint and starts nothing.
        assertEquals("Click on next text status", toast());
        assertNull(started());
        // Next from 5 reaches Wish 7 at 6, and the following one wraps to position 0, the first
        // birthday text, with the ad container hidden again.
        AppRun.tap(wish, next);
        AppRun.tap(wish, next);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, wish.adContainer.getVisibility());
        assertEquals(BIRTHDAY.get(0), text.getText().toString());

        AppRun.tap(wish, wish.findViewById(R.id.llShare));
        Intent chooser = started();
        // Share from the full-screen view sends the shown text with the same blank-line suffix as
        // the list.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(BIRTHDAY.get(0) + "\n\n"));
        AppRun.tap(wish, wish.findViewById(R.id.llEdit));
        // Edit passes the shown text to the image maker in the "Text" extra.
        assertEquals(BIRTHDAY.get(0), started().getStringExtra("Text"));

        // With no wishes loaded the screen opens empty.
        MyHelper.wishTexts.clear();
        // Both the texts and the categories are cleared before opening again, and both lists come
        // out empty.
        MyHelper.wishTextCategories.clear();
        wishes = openWishes(home);
        assertEquals(0, ((RecyclerView) wishes.findViewById(R.id.rvWhisingTypeCategory)).getChildCount());
        assertEquals(0, ((RecyclerView) wishes.findViewById(R.id.rvWhisingDetail)).getChildCount());
    }

    @Test
    public void imageMakerPutsTheWishAndAddedTextOnTheChosenBackgroundThenSavesAndSharesIt() throws Exception {
        WishCatActivity wishes = openWishes(home());
        row(wishes, R.id.rvWhisingDetail, 0).findViewById(R.id.rlEdit).performClick();
        ImageMakerNewActivity maker = AppRun.next();
        // The sticker view is a static field of the maker, read once the maker has been created.
        StickerView stickers = ImageMakerNewActivity.stickerView;

        // The colour dialog's OK and a font row restyle the selected text, and are kept for the text added next.
        TextSticker wishSticker = stickers.getCurrentSticker();
        assertEquals(BIRTHDAY.get(0), wishSticker.text);
        // The wish's sticker starts in white.
        assertEquals(Color.WHITE, wishSticker.textPaint.getColor());
        maker.findViewById(R.id.fontcolor).performClick();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        // The short idle after the colour dialog opens lets it lay out, so the hue bar has a
        // measured height for the touch below.
        AppRun.idleFor(100);
        // Yellow: the hue bar five sixths down, then the full colour at the square's top right.
        View hue = colors.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        long down = SystemClock.uptimeMillis();
        // The hue touch is at five sixths of the bar's measured height; the x of 10000 in the next
        // touch lies past the square's right edge.
        hue.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, hue.getMeasuredHeight() * 5 / 6f, 0));
        colors.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri)
                .dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10000, 0, 0));
        colors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleFor(100);
        int yellow = wishSticker.textPaint.getColor();
        // The picked colour is checked within a margin of 5 on each channel, not as an exact
        // value.
        assertTrue(Color.red(yellow) > 250 && Color.green(yellow) > 250 && Color.blue(yellow) < 5);
        maker.findViewById(R.id.fontstyle).performClick();
        AppRun.idleFor(100);
        // The same backgroundsList recycler later holds textures (27 rows) and gradients (13
        // rows); for fonts it has 48 rows.
        assertEquals(48, maker.backgroundsList.getAdapter().getItemCount());
        Typeface first = wishSticker.textPaint.getTypeface();
        row(maker, R.id.Backgrounds, 1).findViewById(R.id.fontcard).performClick();
        Typeface chosen = wishSticker.textPaint.getTypeface();
        // Row 1's font gives the selected sticker a different Typeface object.
        assertNotSame(first, chosen);

        // Add text refuses a blank text, then adds one in the chosen colour and font.
        maker.findViewById(R.id.etText).performClick();
        // With the field empty, Continue shows a toast and leaves the dialog open.
        maker.dialog.findViewById(R.id.tvContinue).performClick();
        assertEquals("blank text", toast());
        assertTrue(maker.dialog.isShowing());
        ((EditText) maker.dialog.findViewById(R.id.editTextDialogUserInput)).setText("Hello");
        maker.dialog.findViewById(R.id.tvContinue).performClick();
        assertFalse(maker.dialog.isShowing());
        TextSticker hello = stickers.getCurrentSticker();
        assertEquals("Hello", hello.text);
        // The new sticker takes the colour and the very Typeface chosen for the earlier one.
        assertEquals(yellow, hello.textPaint.getColor());
        assertSame(chosen, hello.textPaint.getTypeface());

        // A tap beside the texts selects none, and a font then asks for a text.
        long tap = SystemClock.uptimeMillis();
        // A down and up at (2, 2), away from the stickers, clears the selection.
        stickers.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 2, 2, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        assertNull(stickers.getCurrentSticker());
        row(maker, R.id.Backgrounds, 2).findViewById(R.id.fontcard).performClick();
        // With nothing selected, a font row changes nothing and asks for a text.
        assertEquals("Select Text", toast());

        // An own image, picked and cropped square by android-crop.
        maker.findViewById(R.id.refresh).performClick();
        // The refresh button asks for an image with ACTION_GET_CONTENT; the test answers with a
        // stub JPEG as a file Uri.
        ShadowActivity.IntentForResult pick = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(maker).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server-data/media/status_rose.jpg").getAbsoluteFile())));
        // The maker then starts the crop activity for a result, which the test creates itself from
        // that intent.
        ShadowActivity.IntentForResult crop = shadowOf(maker).getNextStartedActivityForResult();
        CropImageActivity cropper = AppRun.create(crop.intent);
        // The cropper shows a dialog while it loads the image; Done is pressed only after that
        // dialog closes.
        AppRun.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        AppRun.waitUntil(cropper::isFinishing, 10000);
        // The cropper's result code and intent are passed back to the maker as its activity
        // result.
        shadowOf(maker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Drawable own = stickers.getBackground();
        assertTrue(own instanceof BitmapDrawable);
        // The cropped background is a square bitmap.
        assertEquals(own.getIntrinsicWidth(), own.getIntrinsicHeight());

        // Random colour, texture and gradient backgrounds; the gradient g1 stays.
        maker.findViewById(R.id.bkontuch).performClick();
        // A random colour background is a fully opaque ColorDrawable.
        assertEquals(255, Color.alpha(((ColorDrawable) stickers.getBackground()).getColor()));
        maker.findViewById(R.id.bkTexture).performClick();
        AppRun.idleFor(100);
        assertEquals(27, maker.backgroundsList.getAdapter().getItemCount());
        row(maker, R.id.Backgrounds, 0).findViewById(R.id.grediant).performClick();
        // Row 0 of the textures becomes a bitmap background.
        assertTrue(stickers.getBackground() instanceof BitmapDrawable);
        maker.findViewById(R.id.bkgradiant).performClick();
        AppRun.idleFor(100);
        assertEquals(13, maker.backgroundsList.getAdapter().getItemCount());
        // Row 0 of the gradients, g1, stays as the background that the saved image is checked
        // against.
        row(maker, R.id.Backgrounds, 0).findViewById(R.id.grediant).performClick();

        // Save asks for the storage permission, on Android 6.0 too, and writes the PNG once it is granted.
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is 23 only around the save click, so the permission path for that level runs; it
        // is restored at once so the rest of the test runs at the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        maker.findViewById(R.id.savebutton).performClick();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // The request uses code 1, and the results below are delivered with that code.
        assertEquals(1, shadowOf(maker).getLastRequestedPermission().requestCode);
        maker.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_GRANTED});
        // The saved-image toast text has a leading space.
        assertEquals(" save to gellery", toast());
        // The PNG goes into an "MV Video Master" folder in the public DCIM directory, as one file
        // named IMG_ followed by digits.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "MV Video Master").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            png = BitmapFactory.decodeStream(in);
        }
        // Pixel (1, 1) of the saved image must equal the top-left pixel of the g1 drawable.
        int background = BitmapFactory.decodeResource(maker.getResources(), R.drawable.g1).getPixel(0, 0);
        assertEquals(background, png.getPixel(1, 1));
        // The texts in yellow on it.
        assertTrue(count(png, yellow) > 1000);
        maker.findViewById(R.id.savebutton).performClick();
        // A denied result leaves only a toast asking for the permission.
        maker.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Enabel permission to save", toast());

        // Share writes sample.png and sends it through the FileProvider.
        maker.findViewById(R.id.share).performClick();
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals("content://com.renvodor.mvmaster.provider/external_cache/sample.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The share text starts with the wish text and a blank line, as in the list.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(BIRTHDAY.get(0) + "\n\n"));
        assertTrue(new File(maker.getExternalCacheDir(), "sample.png").length() > 0);
    }

    /**
     * Counts the pixels whose ARGB value equals the colour exactly, reading every pixel with
     * getPixel.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }
}
