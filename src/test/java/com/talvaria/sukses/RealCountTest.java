/*
 * Robolectric tests that check the Real Count list and its add form against the test backend. They
 * cover a full add with votes and two photos, blocking a save when fields are empty, leaving the
 * form while saving with a photo pending, and a list that shows only the signed-in profile's rows,
 * newest first, in pages. showList fills the main and list fields, and openAdd then fills detail,
 * so openAdd, rowText and backToList need showList first. The vote tabs are read through static
 * layout fields of the two tab fragments.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaria.sukses.util.Constanta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealCountTest extends BackendTest {

    /**
     * Set by showList and openAdd rather than by the test setup, and reused by the helpers.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<DetailActivity> detail;
    private RealCountFragment list;

    @Before
    public void signIn() throws Exception {
        // Profile id 1 is the id stored as id_profil on every row this test class saves.
        signInAs("1");
        // the vote tabs of an earlier test's screen must not be read
        RealCountAddInternalFragment.layoutInternal = null;
        RealCountAddExternalFragment.layoutExternal = null;
    }

    private void showList() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Opens Real Count the way a drawer tap would, then looks up the fragment that ends up in
        // frame_container.
        main.get().onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(Constanta.REAL_COUNT));
        settle();
        list = (RealCountFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private String rowText(int position, int id) {
        // The row must be laid out; for a position off screen the holder is null and this throws.
        RecyclerView.ViewHolder holder = list.mRecyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private RealCountAddFragment openAdd() throws Exception {
        list.fab.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailActivity.REALCOUNT_ADD, intent.getStringExtra(DetailActivity.FRAGMENT_EXTRA));
        detail = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        final RealCountAddFragment add = (RealCountAddFragment) detail.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Waits for the External tab to build its rows and for the village list to load, both of
        // which happen after setup.
        waitFor(() -> RealCountAddExternalFragment.layoutExternal != null && add.sp_desa.getAdapter() != null);
        assertEquals("Tambah RealCount", detail.get().tvTitle.getText().toString());
        return add;
    }

    /** The vote field of row i of a tab, and the row's label. */
    private static EditText vote(LinearLayout tab, int i) {
        // Each tab row is a LinearLayout with the label at child 0 and the vote field inside child
        // 1, where the field's id is its row index plus 1; for example, row 0's field has id 1.
        return (EditText) ((LinearLayout) tab.getChildAt(i)).getChildAt(1).findViewById(i + 1);
    }

    private static String label(LinearLayout tab, int i) {
        return ((TextView) ((LinearLayout) tab.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    private static void fillVotes(LinearLayout tab, int first) {
        // Row i gets first + i: with first 120 and three internal rows the votes are 120, 121 and
        // 122.
        for (int i = 0; i < tab.getChildCount(); i++) vote(tab, i).setText(String.valueOf(first + i));
    }

    private void backToList(Activity detail, int rows) throws Exception {
        waitFor(detail::isFinishing);
        // Pausing and resuming the main screen makes the list reload, as returning from the add
        // screen would; the idle then binds the new rows.
        main.pause().resume();
        waitFor(() -> list.mRecyclerView.getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addWithPhotosSavesVotesUploadsPhotosAndListShowsRow() throws Exception {
        showList();
        RealCountAddFragment add = openAdd();
        LinearLayout internal = RealCountAddInternalFragment.layoutInternal, external = RealCountAddExternalFragment.layoutExternal;
        assertEquals(3, internal.getChildCount());
        assertEquals(5, external.getChildCount());
        assertEquals("1. H. Ahmad Fauzi - Dewi Lestari", label(internal, 0));
        assertEquals("5. Partai Harapan Baru", label(external, 4));
        assertEquals("Internal", add.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("External", add.mTabLayout.getTabAt(1).getText().toString());

        // Item 1 of the regency spinner is Kabupaten Bandung, whose first district and village are
        // saved below as Soreang and Pamekaran.
        add.sp_kabupaten.setSelection(1);
        settle();
        waitFor(() -> "Pamekaran".equals(add.sp_desa.getSelectedItem()));
        add.etNoTps.setText("7");
        fillVotes(internal, 120);
        fillVotes(external, 40);
        // Two camera round-trips each return an 8x8 bitmap; each adds a page to the photo pager,
        // hence a count of 2.
        for (int i = 0; i < 2; i++) {
            add.btnPhoto.performClick();
            ShadowActivity.IntentForResult camera = shadowOf(add.getActivity()).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            shadowOf(add.getActivity()).receiveResult(camera.intent, Activity.RESULT_OK, data);
        }
        assertEquals(2, add.viewPager.getAdapter().getCount());
        add.btnSimpan.performClick();

        backToList(add.getActivity(), 1);
        Map<String, Object> saved = backend.rows("realcount").get(0);
        assertEquals("Kabupaten Bandung", saved.get("kabupaten"));
        assertEquals("Soreang", saved.get("kecamatan"));
        assertEquals("Pamekaran", saved.get("desa"));
        assertEquals("7", saved.get("no_tps"));
        assertEquals("1", saved.get("id_profil"));
        List<Map<String, Object>> internals = backend.rows("realcount_suara_internal"), externals = backend.rows("realcount_suara_external");
        assertEquals(3, internals.size());
        // The third internal row is stored with suara_internal "3" and a count of 120 + 2 = 122;
        // the fifth external row gives "5" and 40 + 4 = 44.
        assertEquals("3", internals.get(2).get("suara_internal"));
        assertEquals("122", internals.get(2).get("jumlah_suara"));
        assertEquals(5, externals.size());
        assertEquals("5", externals.get(4).get("suara_external"));
        assertEquals("44", externals.get(4).get("jumlah_suara"));
        assertEquals(2, backend.rows("realcount_foto").size());
        // Both photos are stored against the id of the saved realcount row.
        assertEquals(saved.get("id"), backend.rows("realcount_foto").get(1).get("realcount_id"));

        assertEquals("No. TPS : 7", rowText(0, R.id.title));
        // The row summary shows the first internal candidate's number and its count, followed by
        // "...".
        assertEquals("Perolehan internal : 1 : 120 ...", rowText(0, R.id.peserta_and_date));
        final ImageView image = list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void emptyFieldsBlockSaveAndSaveWithoutPhotosCloses() throws Exception {
        showList();
        RealCountAddFragment add = openAdd();
        LinearLayout internal = RealCountAddInternalFragment.layoutInternal, external = RealCountAddExternalFragment.layoutExternal;
        add.btnSimpan.performClick();
        // An empty save marks the TPS field and only the first empty vote of each tab: row 1 of
        // the internal tab has no error.
        assertEquals("masukkan no tps", add.etNoTps.getError().toString());
        assertEquals("masukkan jumlah", vote(internal, 0).getError().toString());
        assertNull(vote(internal, 1).getError());
        assertEquals("masukkan jumlah", vote(external, 0).getError().toString());

        add.etNoTps.setText("12");
        fillVotes(internal, 300);
        fillVotes(external, 10);
        // With one external field cleared, the save is still blocked: nothing reaches the backend,
        // the button stays enabled and the screen stays open.
        vote(external, 2).setText("");
        add.btnSimpan.performClick();
        assertEquals("masukkan jumlah", vote(external, 2).getError().toString());
        settle();
        assertTrue(backend.rows("realcount").isEmpty());
        assertTrue(add.btnSimpan.isEnabled());
        assertFalse(add.getActivity().isFinishing());

        // A save without photos must still save and close the form.
        vote(external, 2).setText("15");
        add.btnSimpan.performClick();
        backToList(add.getActivity(), 1);
        assertEquals(1, backend.rows("realcount").size());
        assertEquals(5, backend.rows("realcount_suara_external").size());
        assertEquals("No. TPS : 12", rowText(0, R.id.title));
        assertEquals("Perolehan internal : 1 : 300 ...", rowText(0, R.id.peserta_and_date));
    }

    private void post(String json) throws Exception {
        // Stores a realcount row straight through the backend endpoint, without the app.
        send("realcount/index_post", "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void addLeftWhileSavingStillUploadsItsPhoto() throws Exception {
        showList();
        RealCountAddFragment add = openAdd();
        add.etNoTps.setText("8");
        fillVotes(RealCountAddInternalFragment.layoutInternal, 1);
        fillVotes(RealCountAddExternalFragment.layoutExternal, 1);
        add.btnPhoto.performClick();
        shadowOf(add.getActivity()).receiveResult(shadowOf(add.getActivity()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        add.btnSimpan.performClick();
        // The form is destroyed straight after Save; the single photo must still be uploaded, and
        // settle lets remaining work finish.
        detail.pause().stop().destroy();

        waitFor(() -> backend.rows("realcount_foto").size() == 1);
        settle();
    }

    @Test
    public void listShowsOwnRowsNewestFirstAndPagesOnScroll() throws Exception {
        post("{\"no_tps\":\"1\",\"id_profil\":\"1\"}");
        // TPS 1 has no votes, and TPS 2 to 12 each have one internal vote of 100 + i. A row of
        // profile 2 is added after TPS 6, so ids run 1 to 6 for TPS 1 to 6, 7 for TPS 99, and 8 to
        // 13 for TPS 7 to 12.
        for (int i = 2; i <= 12; i++) {
            post("{\"no_tps\":\"" + i + "\",\"id_profil\":\"1\",\"suaraInternals\":[{\"suara_internal\":\"2\",\"jumlah_suara\":\"" + (100 + i) + "\"}]}");
            if (i == 6) post("{\"no_tps\":\"99\",\"id_profil\":\"2\"}");
        }
        LaporanTest.upload("uploadrealcount/index_post", "realcount_id", "13"); // TPS 12
        LaporanTest.upload("uploadrealcount/index_post", "realcount_id", "12"); // TPS 11
        showList();
        // The first page holds 10 of profile 1's twelve rows; the row of profile 2 never appears.
        waitFor(() -> list.mRecyclerView.getAdapter().getItemCount() == 10);
        assertEquals("Real Count", main.get().getTitle().toString());
        assertEquals("No. TPS : 12", rowText(0, R.id.title));
        // Newest first: TPS 12 leads, with candidate 2 and 100 + 12 = 112.
        assertEquals("Perolehan internal : 2 : 112 ...", rowText(0, R.id.peserta_and_date));
        LaporanTest.photoShown(list.mRecyclerView.getChildAt(0));
        LaporanTest.photoShown(list.mRecyclerView.getChildAt(1));

        MainScreenTest.scrollToEndAfterFailedPage(list.mRecyclerView, 12);
        settle();
        // Only the first two rows have photos, so a recycled view must not keep an image from its
        // earlier row.
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) { // no photo here, also where a row with one was recycled
            assertNull(((ImageView) list.mRecyclerView.getChildAt(i).findViewById(R.id.image)).getDrawable());
        }
        assertEquals(12, list.mRecyclerView.getAdapter().getItemCount());
        list.mRecyclerView.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No. TPS : 1", rowText(11, R.id.title));
        // TPS 1 has no internal votes, so nothing follows the label.
        assertEquals("Perolehan internal : ", rowText(11, R.id.peserta_and_date));
    }
}
