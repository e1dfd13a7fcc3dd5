/*
 * Opens ViewPagerActivity on the second of two pictures served by the in-process server and waits
 * until the page's picture view holds the downloaded file. It then long-presses the picture, picks
 * the first item of the dialog that opens, and waits for the saved toast. MediaStoreProvider,
 * registered under the media authority, records each insert and backs each returned uri with a
 * file. The saved bytes can then be compared with the bytes the server sends for the same url.
 */
package com.cytatro.inews.common.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.inews.R;
import com.cytatro.inews.Server;
import com.cytatro.inews.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PictureViewerTest {

    /** The platform's media store, as far as saving a picture goes: it keeps each inserted picture's bytes. */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * One entry per insert; the n-th insert gets id n, so ids start at 1 and the latest saved
         * picture is file(rows.size()).
         */
        static final ArrayList<ContentValues> rows = new ArrayList<>();

        /**
         * Maps an id to a file in the app's files folder; openFile writes there and the test reads
         * the bytes back from the same place.
         */
        static File file(long id) {
            return new File(RuntimeEnvironment.getApplication().getFilesDir(), "media-" + id);
        }

        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Returns the uri with rows.size() appended, so the first insert gets id 1 and the second
         * gets id 2.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // MODE_CREATE is added to the requested mode, so the first write for a new id creates
            // its file instead of failing.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        /**
         * The test's checks read only what insert and openFile record, so query, delete and update
         * return empty answers.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aLongPressSavesTheShownPictureToTheGallery() throws Exception {
        Server.get();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String shown = "http://test.news.example/img/5_1.jpg";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putStringArrayListExtra("key_images", new ArrayList<>(Arrays.asList("http://test.news.example/img/5_0.jpg", shown)))
                .putExtra("key_position", 1);
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().visible().get();
        assertEquals("2/2", Ui.texts(viewer.findViewById(R.id.tv_indicator)).get(0));
        ViewPagerFragment page = null;
        // Finds the page whose key argument is the shown picture's uri; the manager can also hold
        // the page for the other picture.
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (Uri.parse(shown).equals(fragment.getArguments().getParcelable("key"))) {
                page = (ViewPagerFragment) fragment;
            }
        }
        // The picture is loaded once the view holds its whole file (the file grows while it downloads).
        View picture = page.getView().findViewById(R.id.imageView);
        // Polls the view's private mCurrentImageFile field through reflection, for up to 15
        // seconds, until it is set.
        Server.await(() -> ReflectionHelpers.getField(picture, "mCurrentImageFile") != null);
        // Runs the work still posted to the main looper after loading, before the press.
        shadowOf(Looper.getMainLooper()).idle();

        // A long press on the shown picture: the host cannot decode it, so the picture view never takes touches, and
        // the press is handed to the listener the viewer gave it.
        View.OnLongClickListener longPress = ReflectionHelpers.getField(picture, "mOnLongClickListener");
        // The listener is called directly, with the picture view's first child as the pressed
        // view.
        longPress.onLongClick(((ViewGroup) picture).getChildAt(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the dialog's list is the item that leads to the saved toast checked next.
        dialog.getListView().performItemClick(null, 0, 0);
        Ui.toast("图片已保存到相册");
        byte[] served;
        // Fetches the same url from the server again to get the bytes the saved file must equal.
        try (InputStream in = new URL(shown).openStream()) {
            served = readAll(in);
        }
        // The file of the latest insert has to hold exactly the served bytes.
        assertArrayEquals(served, Files.readAllBytes(MediaStoreProvider.file(MediaStoreProvider.rows.size()).toPath()));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, and that ends the copy loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
