/*
 * Tests the voter mapping and stakeholder mapping screens against the backend. Each test starts
 * signed in as profile 1 with one MainActivity held in the main field; rows are seeded with
 * mapping, screens are opened from the drawer, and add screens are reached by following the intent
 * their add button starts. The form tests fill fields, answer the question dialogs and pick
 * regions from the top down, send, then compare stored rows column by column through stored. Lists
 * are read through view holders after scrolling, and a list without an adapter counts -1 rows so
 * waits can start early.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;

import com.talvaria.sukses.util.Constanta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PemetaanTest extends BackendTest {

    /**
     * The main screen controller used by the helpers; rebuilt before every test by signIn.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        signInAs("1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Saves a mapping row in the backend the way the app's index_post does. */
    private void mapping(String kategori, String idProfil, String nama) throws Exception {
        // no_hp is "08" followed by the name's length, so rows can be told apart by phone: "Warga
        // 12" has 8 characters and gets 088, "Warga 1" gets 087.
        send("pemetaansuara/index_post", "application/json", ("{\"kategori\":\"" + kategori + "\",\"id_profil\":\"" + idProfil
                + "\",\"nama\":\"" + nama + "\",\"no_hp\":\"08" + nama.length() + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private void open(int item) {
        main.get().onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(item));
        // Idling the looper commits the fragment switch before the test looks for its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return main.get().findViewById(R.id.recyclerview);
    }

    /** "title / phone" of the row at the position, scrolled into view. */
    private static String row(RecyclerView rv, int position) {
        // Scrolling first ensures the row is laid out, since findViewHolderForAdapterPosition
        // gives null for a row that is not.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return ((TextView) h.itemView.findViewById(R.id.title)).getText() + " / " + ((TextView) h.itemView.findViewById(R.id.peserta_and_date)).getText();
    }

    private static int count(RecyclerView rv) {
        // Gives -1 while no adapter is set, so a wait for a row count can start before the list
        // has one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The add screen that the list's button opens, as DetailActivity shows it. */
    private <T extends Fragment> T addScreen(View button) {
        button.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Only the cast to Fragment is checked here; a mismatch with T shows up as
        // ClassCastException where the caller stores the result.
        return (T) detail.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Picks kabupaten, kecamatan and desa by their labels, each list loaded by the one above. */
    private static void region(Spinner kabupaten, Spinner kecamatan, Spinner desa, String... labels) throws Exception {
        Spinner[] spinners = {kabupaten, kecamatan, desa};
        for (int i = 0; i < 3; i++) {
            // Each spinner's list is loaded only after the one above is set, so the loop waits for
            // the label to appear, selects it, then settles so the next list can load.
            final Spinner sp = spinners[i];
            final String label = labels[i];
            waitFor(() -> position(sp, label) >= 0);
            sp.setSelection(position(sp, label));
            settle();
        }
    }

    private static int position(Spinner sp, String label) {
        // Labels are compared with equals against each adapter item, so they must match exactly; a
        // missing adapter or label gives -1.
        for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++)
            if (sp.getAdapter().getItem(i).equals(label)) return i;
        return -1;
    }

    /** Taps the labels in the dialog the field opens, and its OK when it has one. */
    private static void answer(View field, String... labels) {
        field.performClick();
        // The latest dialog is taken to be the one the field just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = dialog.getListView();
        // Every entry whose label is among labels is clicked, so one call can give several
        // answers, such as "Pendidikan" and "Kesehatan".
        for (int pos = 0; pos < lv.getAdapter().getCount(); pos++)
            if (Arrays.asList(labels).contains(lv.getAdapter().getItem(pos))) lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A dialog without a visible OK is left as the item clicks left it.
        if (ok != null && ok.getVisibility() == View.VISIBLE) ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The table's rows as stored, each its values of the keys joined by "|". */
    private List<String> stored(String table, String... keys) {
        List<String> l = new ArrayList<>();
        for (Map<String, Object> r : backend.rows(table)) {
            List<String> v = new ArrayList<>();
            // String.valueOf turns a missing column into "null", so an absent value still shows in
            // the joined row.
            for (String k : keys) v.add(String.valueOf(r.get(k)));
            l.add(String.join("|", v));
        }
        return l;
    }

    @Test
    public void pemetaanSuaraListsOwnSuara1RowsNewestFirstInPages() throws Exception {
        // Twelve suara1 rows of profile 1, plus one suara2 row and one suara1 row of profile 2,
        // neither of which the list may show.
        for (int i = 1; i <= 12; i++) mapping("suara1", "1", "Warga " + i);
        mapping("suara2", "1", "Tokoh");
        mapping("suara1", "2", "Warga Budi");
        open(Constanta.PEMETAAN_SUARA);
        final RecyclerView rv = list();
        waitFor(() -> count(rv) == 10);
        // The newest row comes first; "Warga 12" has 8 characters, hence phone 088.
        assertEquals("Warga 12 | suara1 / No. HP : 088", row(rv, 0));

        // Page two holds the remaining two rows, for twelve in all.
        MainScreenTest.scrollToEndAfterFailedPage(rv, 12);
        assertEquals("Warga 1 | suara1 / No. HP : 087", row(rv, 11));
    }

    @Test
    public void pemetaanSuaraSetsItsOwnTitle() {
        // Opening another screen first shows that the mapping screen sets its own title rather
        // than keeping the previous one.
        open(Constanta.DATA_DUKUNGAN);
        open(Constanta.PEMETAAN_SUARA);
        assertEquals("Pemetaan Suara", main.get().getSupportActionBar().getTitle());
    }

    @Test
    public void addVoterMappingSendsAnswersAndListShowsIt() throws Exception {
        open(Constanta.PEMETAAN_SUARA);
        final PemetaanAddFragment add = addScreen(main.get().findViewById(R.id.fab));
        assertEquals("Tambah Pemetaan Suara", ((TextView) add.getActivity().findViewById(R.id.toolbar_title)).getText().toString());
        // The question fields are generated once the questions load; waiting on one of the
        // generated view ids makes sure they exist before they are answered.
        waitFor(() -> add.layAddPemetaan.findViewById(903) != null);
        add.etNama.setText("Ani Suryani");
        add.etNoHP.setText("0811222333");
        answer(add.spJenisKelamin, "Perempuan");
        add.etUmur.setText("34");
        add.btLokasi.performClick();
        // The place picker was started for a result, so the reply is delivered against that
        // request's intent.
        shadowOf(add.getActivity()).receiveResult(shadowOf(add.getActivity()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PlacePicker.EXTRA_NAME, "Balai Desa").putExtra(PlacePicker.EXTRA_LATITUDE, -7.2).putExtra(PlacePicker.EXTRA_LONGITUDE, 107.9));
        assertEquals("Place: Balai Desa", add.etLokasi.getText().toString());
        region(add.sspKabupaten, add.sspKecamatan, add.sspDesa, "Kabupaten Garut", "Garut Kota", "Regol");
        // One question gets a single answer; the next call gives two, which the field then shows
        // joined by ", ".
        answer(add.layAddPemetaan.findViewById(900), "Ya");
        answer(add.layAddPemetaan.findViewById(902), "Pendidikan", "Kesehatan");
        assertEquals("Pendidikan, Kesehatan", ((TextView) add.layAddPemetaan.findViewById(902)).getText().toString());
        add.btKirim.performClick();

        waitFor(() -> add.getActivity().isFinishing());
        // The location is stored as "latitude, longitude" from the place reply, and id_profil is
        // the signed-in profile.
        assertEquals(Arrays.asList("suara1|Ani Suryani|0811222333|Perempuan|34|Kabupaten Garut|Garut Kota|Regol|-7.2, 107.9|1"),
                stored("pemetaansuara", "kategori", "nama", "no_hp", "jenis_kelamin", "umur", "kabupaten", "kecamatan", "desa", "lokasi_gps", "id_profil"));
        // Each question is stored with its answer and the new row's id 1, in the form's order;
        // unanswered ones get an empty answer.
        assertEquals(Arrays.asList("Apakah Anda mengenal calon kami?|Ya|1", "Apakah Anda tahu prestasi calon?||1",
                "Isu apa yang harus diperjuangkan?|Pendidikan, Kesehatan|1", "Atribut apa yang sudah Anda terima?||1"),
                stored("pemetaansuara_tanyajawab", "pertanyaan", "jawaban", "id_pemetaansuara"));
        // Resuming the main screen reloads the list, which then holds only the new row.
        main.pause().resume();
        final RecyclerView rv = list();
        waitFor(() -> count(rv) == 1);
        assertEquals("Ani Suryani | suara1 / No. HP : 0811222333", row(rv, 0));
    }

    @Test
    public void stakeholderTabsListTheirLevelInPagesAndReloadWhenSwitched() throws Exception {
        // Eleven rows per level plus one suara3 row of profile 2, so each tab pages from 10 to 11
        // rows of its own level; phones follow name lengths, e.g. "Desa 11" 087, "Desa 1" 086, "RW
        // 11" 085, "RW 1" 084.
        for (int i = 1; i <= 11; i++) {
            mapping("suara2", "1", "Desa " + i);
            mapping("suara3", "1", "RW " + i);
        }
        mapping("suara3", "2", "RW Budi");
        open(Constanta.PEMETAAN_SUARA_STAKEHOLDER);
        assertEquals("Pemetaan Stakeholder", main.get().getSupportActionBar().getTitle());
        PemetaanFragment pemetaan = (PemetaanFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals("Tingkat Kelurahan/Desa", pemetaan.mTabLayout.getTabAt(0).getText());
        assertEquals("Tingkat RW", pemetaan.mTabLayout.getTabAt(1).getText());
        // The tab fragments come from the child fragment manager in tab order: the first lists
        // suara2 rows, the second suara3.
        final RecyclerView desa = ((PemetaanTokohFragment) pemetaan.getChildFragmentManager().getFragments().get(0)).mRecyclerView;
        final RecyclerView rw = ((PemetaanUlamaFragment) pemetaan.getChildFragmentManager().getFragments().get(1)).mRecyclerView;
        for (final RecyclerView rv : new RecyclerView[]{desa, rw}) {
            waitFor(() -> count(rv) == 10);
            MainScreenTest.scrollToEndAfterFailedPage(rv, 11);
        }
        assertEquals("Desa 11 | suara2 / No. HP : 087", row(desa, 0));
        assertEquals("Desa 1 | suara2 / No. HP : 086", row(desa, 10));
        assertEquals("RW 11 | suara3 / No. HP : 085", row(rw, 0));
        assertEquals("RW 1 | suara3 / No. HP : 084", row(rw, 10));

        // A row added after the lists loaded shows up only once the RW tab is selected again and
        // reloads page one.
        mapping("suara3", "1", "RW Baru");
        pemetaan.mTabLayout.getTabAt(1).select();
        waitFor(() -> count(rw) == 10);
        assertEquals("RW Baru | suara3 / No. HP : 087", row(rw, 0));
    }

    @Test
    public void formsLeftBeforeTheirAnswersArriveShowNothingAndStillSend() throws Exception {
        open(Constanta.PEMETAAN_SUARA);
        main.get().findViewById(R.id.fab).performClick();
        // The intent is kept so the same voter form can be opened a second time below.
        Intent voter = shadowOf(main.get()).getNextStartedActivity();
        Robolectric.buildActivity(DetailActivity.class, voter).setup().pause().stop().destroy(); // left while its regions load
        open(Constanta.PEMETAAN_SUARA_STAKEHOLDER);
        PemetaanFragment pemetaan = (PemetaanFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        pemetaan.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.fab).performClick();
        // The first tab's stakeholder form is also built and destroyed at once.
        Robolectric.buildActivity(DetailActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().pause().stop().destroy();
        // Settling lets replies meant for the destroyed forms come in before the voter form is
        // opened again.
        settle();

        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, voter).setup();
        settle();
        PemetaanAddFragment add = (PemetaanAddFragment) detail.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        add.etNama.setText("Ani Suryani");
        // Only the name is filled and the screen is destroyed right after the click, yet the row
        // must still be stored.
        add.btKirim.performClick();
        detail.pause().stop().destroy();
        waitFor(() -> stored("pemetaansuara", "nama").equals(Arrays.asList("Ani Suryani")));
        settle();
    }

    private PemetaanPengaruhAddFragment stakeholderForm(int tab) throws Exception {
        open(Constanta.PEMETAAN_SUARA_STAKEHOLDER);
        PemetaanFragment pemetaan = (PemetaanFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        pemetaan.mTabLayout.getTabAt(tab).select();
        // The add button belongs to the chosen tab's child fragment, so the form is for that tab's
        // level: tab 0 suara2, tab 1 suara3.
        View fab = pemetaan.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.fab);
        PemetaanPengaruhAddFragment add = addScreen(fab);
        add.etNama.setText("Pak Darsa");
        add.etNoHp.setText("0822333444");
        region(add.sp_kabupaten, add.sp_kecamatan, add.sp_desa, "Kota Bandung", "Sukajadi", "Pasteur");
        // Person fields are found by tag; block 800 is filled without pressing the add-person
        // button, so the form already has it.
        person(add, 800, "Ustad Hamid", "0813", "Ketua DKM", "Imam masjid");
        return add;
    }

    private static void person(PemetaanPengaruhAddFragment add, int n, String... values) {
        // A tag is the field name plus n, e.g. "jabatan801" for the jabatan field of block 801.
        String[] tags = {"nama", "nohp", "jabatan", "alasan"};
        for (int i = 0; i < 4; i++) ((EditText) add.expandableLayout.findViewWithTag(tags[i] + n)).setText(values[i]);
    }

    @Test
    public void addStakeholderMappingSendsPersonsAndItsTabShowsIt() throws Exception {
        final PemetaanPengaruhAddFragment add = stakeholderForm(1);
        // Adding a person creates block 801 for the second person.
        add.btAddPengaruh.performClick();
        person(add, 801, "Bu Imas", "0814", "Ketua RW", "Dipercaya warga");
        add.btKirim.performClick();

        waitFor(() -> add.getActivity().isFinishing());
        // The form opened from the RW tab stores kategori suara3.
        assertEquals(Arrays.asList("suara3|Pak Darsa|0822333444|Kota Bandung|Sukajadi|Pasteur|1"),
                stored("pemetaansuara", "kategori", "nama", "no_hp", "kabupaten", "kecamatan", "desa", "id_profil"));
        // Both persons are stored in entry order, each linked to the new mapping row 1.
        assertEquals(Arrays.asList("Ustad Hamid|0813|Ketua DKM|Imam masjid|1", "Bu Imas|0814|Ketua RW|Dipercaya warga|1"),
                stored("pemetaansuara_berpengaruh", "nama", "no_hp", "jabatan", "alasan_berpengaruh", "id_pemetaansuara"));
        main.pause().resume();
        PemetaanFragment pemetaan = (PemetaanFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        final RecyclerView rw = ((PemetaanUlamaFragment) pemetaan.getChildFragmentManager().getFragments().get(1)).mRecyclerView;
        waitFor(() -> count(rw) == 1);
        assertEquals("Pak Darsa | suara3 / No. HP : 0822333444", row(rw, 0));
    }

    @Test
    public void stakeholderMappingThatFailsToSendStaysOpenForAnotherTry() throws Exception {
        final PemetaanPengaruhAddFragment add = stakeholderForm(0);
        // With the backend stopped, the send cannot be stored.
        backend.stop();
        add.btKirim.performClick();

        // The button is enabled again once the send has failed; the form stays open with its
        // entries kept and nothing stored.
        waitFor(() -> add.btKirim.isEnabled());
        assertFalse(add.getActivity().isFinishing());
        assertEquals("Ustad Hamid", ((EditText) add.expandableLayout.findViewWithTag("nama800")).getText().toString());
        assertTrue(backend.rows("pemetaansuara").isEmpty());
    }
}
