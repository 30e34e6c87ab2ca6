/*
 * Robolectric tests that check the Relawan and Tim Sukses screens against the test backend. For
 * Relawan they cover saving the form and showing the view, going straight to the view when this
 * profile already has a row, and a warning for an incomplete profile whose button opens Profil.
 * For Tim Sukses they cover the prompt to fill the Relawan form first, saving with a recommender
 * picked from a search popup, and that search's phone matching, leaving out of the signed-in
 * profile and its not-found row. signInAndOpen sets the main field that shown reads, so each test
 * calls it, or builds its own activity, before looking at the screen.
 */
package com.talvaria.sukses;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.Constanta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RelawanTest extends BackendTest {

    private MainActivity main;

    /**
     * Signs in, opens the given drawer item and waits until either an alert appears or the latest
     * dialog has closed, so the screen's first backend answer has arrived.
     */
    private void signInAndOpen(String id, int menuId) throws Exception {
        signInAs(id);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(menuId));
        waitFor(() -> alert() != null || !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Stores a row through the backend's own endpoint, as another session of the app would. */
    private void post(String path, String json) throws Exception {
        send(path, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static AlertDialog alert() {
        // Returns the latest dialog only when it is an AlertDialog, and null otherwise.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the field, ticks the dialog's items and, for a checkbox dialog, OK. */
    private static void pick(View field, int... items) {
        field.performClick();
        AlertDialog dialog = alert();
        for (int i : items) {
            // Items are clicked with a null view, so the handler must work from the position
            // alone.
            dialog.getListView().performItemClick(null, i, i);
        }
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // OK is shown only for checkbox dialogs, so it is pressed only when visible; the idle lets
        // the choice reach the field.
        if (ok.getVisibility() == View.VISIBLE) {
            ok.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(RecyclerView list) {
        // The popup list is measured at 480 wide and at most 800 high, then laid out, so its
        // children exist before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.fullname)).getText() + " / "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.username)).getText());
        }
        return texts;
    }

    private RecyclerView typeRecommender(final TimSesFragment timSes, String text, final String firstRow) throws Exception {
        timSes.mRekomIdentity.setText(text);
        // Typing into the recommender field opens a popup whose content view is the result list.
        final RecyclerView list = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> rows(list).get(0).startsWith(firstRow));
        return list;
    }

    @Test
    public void relawanFormSavedAndShown() throws Exception {
        signInAndOpen("1", Constanta.RELAWAN);
        assertTrue(alert() == null || !alert().isShowing());
        RelawanFragment2 form = (RelawanFragment2) shown();
        // Indexes 0 and 2 of the organisation list are shown joined by ", ", as "OSIS, Karang
        // Taruna".
        pick(form.mOrganisasi, 0, 2);
        pick(form.mPartai, 2);
        pick(form.mIsu, 0, 9);
        pick(form.mLawan, 1);
        form.mTarget.setText("500");
        form.mHarapan.setText("Lapangan kerja");
        form.mTokoh.setText("Ustadz Hasan");
        form.btnSimpan.performClick();

        // After saving, the form gives way to the view fragment, which shows the answers as saved.
        waitFor(() -> shown() instanceof RelawanViewFragment);
        RelawanViewFragment view = (RelawanViewFragment) shown();
        assertEquals("OSIS, Karang Taruna", view.mOrganisasi.getText().toString());
        assertEquals("Gerindra", view.mPartai.getText().toString());
        assertEquals("Pendidikan, Pemerintahan Bebas Korupsi", view.mIsu.getText().toString());
        assertEquals("500", view.mTarget.getText().toString());
        assertEquals("Lapangan kerja", view.mHarapan.getText().toString());
        assertEquals("Ustadz Hasan", view.mTokoh.getText().toString());
        Map<String, Object> row = backend.rows("relawan").get(0);
        assertEquals("1", row.get("id_profil"));
        // Item 1 of the opponent list is stored as its full text.
        assertEquals("Syamsuar & Edi Natar", row.get("lawan_terkuat"));
    }

    @Test
    public void relawanOfThisProfileGoesStraightToView() throws Exception {
        // Rows for profiles 1 and 3 both exist; the view must show profile 1's, PKB.
        post("relawan/index_post", "{\"id_profil\":\"1\",\"gabung_dalam_partai\":\"PKB\"}");
        post("relawan/index_post", "{\"id_profil\":\"3\",\"gabung_dalam_partai\":\"PKS\"}");
        signInAndOpen("1", Constanta.RELAWAN);

        waitFor(() -> shown() instanceof RelawanViewFragment);
        assertEquals("PKB", ((RelawanViewFragment) shown()).mPartai.getText().toString());
    }

    @Test
    public void relawanLeftBeforeItsAnswersArriveShowsNothing() throws Exception {
        post("relawan/index_post", "{\"id_profil\":\"2\",\"gabung_dalam_partai\":\"PKB\"}");
        signInAs("2");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(Constanta.RELAWAN));
        // Runs the fragment transaction so the screen has sent its request before the activity is
        // torn down.
        c.get().getSupportFragmentManager().executePendingTransactions(); // the screen has asked
        c.pause().stop().destroy();

        settle();
        // The answer arriving after the screen is gone must not leave an alert showing.
        assertTrue(alert() == null || !alert().isShowing());
    }

    @Test
    public void incompleteProfileWarnedAndLengkapiOpensProfil() throws Exception {
        signInAndOpen("2", Constanta.RELAWAN);

        waitFor(() -> alert() != null && alert().isShowing());
        assertTrue(message(alert()).startsWith("Profil anda belum lengkap."));
        // The dialog's positive button opens Profil Saya with the signed-in profile.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shown() instanceof ProfilFragment);
        assertEquals("Budi Santoso", ((ProfilFragment) shown()).tvNamaLengkap.getText().toString());
        assertEquals("Profil Saya", main.getTitle().toString());
    }

    @Test
    public void timSesWithoutOwnRelawanOffersForm() throws Exception {
        // Only profile 3 has a relawan row, so profile 1 is asked to fill the form first.
        post("relawan/index_post", "{\"id_profil\":\"3\"}");
        signInAndOpen("1", Constanta.TIM_SUKSES);

        waitFor(() -> alert() != null && alert().isShowing());
        assertTrue(message(alert()).startsWith("Anda belum mengisi form relawan."));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shown() instanceof RelawanFragment2);
        assertEquals("Relawan", main.getTitle().toString());
    }

    @Test
    public void timSesSavedWithRecommender() throws Exception {
        post("relawan/index_post", "{\"id_profil\":\"1\"}");
        signInAndOpen("1", Constanta.TIM_SUKSES);
        assertTrue(alert() == null || !alert().isShowing());
        TimSesFragment form = (TimSesFragment) shown();
        // Item 1 of the level list is "kecamatan".
        pick(form.daftarSebagai, 1);
        assertEquals("kecamatan", form.daftarSebagai.getText().toString());

        // "sit" matches only Siti Aminah; choosing her fills the field and closes the popup.
        RecyclerView list = typeRecommender(form, "sit", "Siti Aminah");
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("Siti Aminah", form.mRekomIdentity.getText().toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        form.btnSimpan.performClick();

        waitFor(() -> shown() instanceof TimSesViewFragment);
        assertEquals("Siti Aminah", ((TimSesViewFragment) shown()).mRekom.getText().toString());
        Map<String, Object> row = backend.rows("timses").get(0);
        assertEquals("kecamatan", row.get("level"));
        // jabatan is stored as "anggota" although the test never sets it, and the recommender is
        // stored by profile id, 3.
        assertEquals("anggota", row.get("jabatan"));
        assertEquals("1", row.get("id_profil"));
        assertEquals("3", row.get("id_profil_perekom"));
    }

    @Test
    public void recommenderSearchMatchesPhoneLeavesOutOwnProfileAndShowsNotFound() throws Exception {
        post("relawan/index_post", "{\"id_profil\":\"1\"}");
        signInAndOpen("1", Constanta.TIM_SUKSES);
        TimSesFragment form = (TimSesFragment) shown();

        // "0812" matches by phone number, and the signed-in profile 1 is never listed.
        RecyclerView list = typeRecommender(form, "0812", "Budi Santoso");
        assertEquals("[Budi Santoso / HP : 081298765432]", rows(list).toString());

        // A search with no match lists a single not-found row; clicking it leaves the typed text,
        // keeps the popup open and sets no recommender id.
        list = typeRecommender(form, "Rina", "Profil Tidak Di Temukan!");
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("Rina", form.mRekomIdentity.getText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(form.timSes.getId_profil_perekom());
    }
}
