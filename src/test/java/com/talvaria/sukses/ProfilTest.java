/*
 * Robolectric tests that check the profile screens against the test backend. They cover showing
 * the stored row and photo, a two-page edit that saves and then shows the new values, and a
 * phone-only edit whose screen is left while saving. They also cover printing, and a scheduled
 * service that refreshes the drawer header until it is destroyed. Tests read the backend's stored
 * rows through backend.rows and wait on them, because saves and loads finish asynchronously. The
 * static helpers assertShows, choose, result and changeElsewhere are shared by the tests below.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.print.*;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;

import static com.talvaria.sukses.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfilTest extends BackendTest {

    /**
     * Asserts that each profile text view shows the matching column of the row, then waits for the
     * photo, which loads after the text.
     */
    static void assertShows(View page, Map<String, Object> row) throws Exception {
        int[] ids = {R.id.tv_nama_lengkap, R.id.tv_email, R.id.tv_nama_akrab, R.id.tv_hp, R.id.tv_ktp, R.id.tv_kota,
                R.id.tv_kecamatan, R.id.tv_kelurahan, R.id.tv_rw, R.id.tv_rt, R.id.tv_alamat, R.id.tv_jenis_kelamin, R.id.tv_umur,
                R.id.tv_pendidikan, R.id.tv_agama, R.id.tv_suku, R.id.tv_pekerjaan, R.id.tv_pendapatan, R.id.tv_pernikahan, R.id.tv_akun};
        // Parallel to ids, 20 entries each: index i of ids is checked against keys[i], so tv_kota
        // shows kabupaten, tv_kelurahan shows desa and tv_akun shows sosial_media. The loop runs
        // over ids.length, so a shorter keys array throws rather than skipping a view.
        String[] keys = ("nama_lengkap email nama_panggilan no_hp nomor_ktp kabupaten kecamatan desa rw rt alamat jenis_kelamin "
                + "umur pendidikan_terakhir agama suku pekerjaan pendapatan status_pernikahan sosial_media").split(" ");
        for (int i = 0; i < ids.length; i++) {
            // The stored value is compared as an Object, so a column held as a non-String value
            // would fail against the view text even when it reads the same.
            assertEquals(row.get(keys[i]), text(page, ids[i]));
        }
        final ImageView photo = page.findViewById(R.id.photo_profile);
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void profilSayaShowsProfileAndPhoto() throws Exception {
        MainActivity main = main().get();
        View page = open(main, Constanta.PROFIL_SAYA).getView();
        assertEquals("Profil Saya", main.getTitle().toString());
        assertShows(page, backend.rows("profil").get(0));
    }

    /**
     * Taps a field that opens an AlertDialog list and clicks each given index with a real item
     * view from the adapter. OK is pressed only if the dialog is still open, as for a multi-choice
     * list; the looper is then idled so the confirmed choice reaches the field.
     */
    static void choose(View field, int... items) {
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i : items) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        if (dialog.isShowing()) {
            dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Answers the most recent startActivityForResult of the activity with RESULT_OK and the given
     * data. It must follow straight after the click that launched the picker or camera, or it
     * answers a different request.
     */
    static void result(Activity activity, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    @Test
    public void editProfileSavesAndProfilSayaShowsNewValues() throws Exception {
        ActivityController<MainActivity> c = main();
        ((ProfilFragment) open(c.get(), Constanta.PROFIL_SAYA)).btnEdit.performClick();
        // The main screen is paused while the edit screen is in front, so the resume near the end
        // brings the profile page back the way returning from the edit screen would.
        c.pause();
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        final ProfilEditFragemnt1 one = (ProfilEditFragemnt1) shown(detail);
        assertEquals("Ubah Profil", detail.tvTitle.getText().toString());
        assertEquals("Rina Marlina", one.namaLengkap.getText().toString());
        // The stored profile first loads its region lists and selects "Dago"; picking before that
        // would be overwritten when the stored values are applied.
        waitFor(() -> one.sp_desa.getAdapter() != null && "Dago".equals(one.sp_desa.getSelectedItem()));
        // The region spinners cascade: each pick reloads the lists below it, so the test waits for
        // item 2 of the village list to change before the next pick acts on it.
        pick(one.sp_kabupaten, "Kabupaten Garut");
        waitFor(() -> "Jayaraga".equals(one.sp_desa.getAdapter().getItem(2)));
        pick(one.sp_kecamatan, "Garut Kota");
        waitFor(() -> "Regol".equals(one.sp_desa.getAdapter().getItem(2)));
        pick(one.sp_desa, "Pakuwon");
        one.namaLengkap.setText("Rina Marlina Sari");
        one.rt.setText("07");
        one.btnLokasi.performClick();
        // The place name fills the location text as "Place: Posko Garut", while the coordinates
        // are what get saved, as "-7.2, 107.9".
        result(detail, new Intent().putExtra(PlacePicker.EXTRA_NAME, "Posko Garut")
                .putExtra(PlacePicker.EXTRA_LATITUDE, -7.2).putExtra(PlacePicker.EXTRA_LONGITUDE, 107.9));
        assertEquals("Place: Posko Garut", one.etLokasi.getText().toString());
        one.bt_take_pic.performClick();
        result(detail, new Intent().putExtra("data", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        assertNotNull(one.imageProfil.getDrawable());

        one.btnNext.performClick();
        ProfilEditFragment2 two = (ProfilEditFragment2) shown(detail);
        assertEquals("Islam", two.agama.getText().toString());
        // Index 2 of the religion list is saved as Katolik, and indexes 1 and 2 of social media
        // are joined as "Twitter, Instagram"; suku is left alone and keeps its stored "Sunda".
        choose(two.agama, 2);
        choose(two.medsos, 1, 2);
        two.umur.setText("30");
        two.btSave.performClick();
        // Saving finishes the detail activity, so finishing marks that the backend has answered.
        waitFor(detail::isFinishing);

        Map<String, Object> row = backend.rows("profil").get(0);
        // Each of the ten columns is followed by "|", so the expected string ends with a "|" too.
        String saved = "";
        for (String key : "nama_lengkap kabupaten kecamatan desa rt lokasi_gps agama sosial_media umur suku".split(" ")) {
            saved += row.get(key) + "|";
        }
        assertEquals("Rina Marlina Sari|Kabupaten Garut|Garut Kota|Pakuwon|07|-7.2, 107.9|Katolik|Twitter, Instagram|30|Sunda|", saved);
        // The uploaded photo's URL must point at the local backend's uploads for profile 1, both
        // in the stored row and in the in-memory ApiService.profil.
        String foto = "http://127.0.0.1:" + backend.port() + "/test/uploads/profil-1-";
        assertTrue(row.get("foto_wajah_ktp").toString().startsWith(foto) && ApiService.profil.getFoto_wajah_ktp().startsWith(foto));
        assertEquals("Rina Marlina Sari", ApiService.profil.getNama_lengkap());
        c.resume();
        // After resume, the profile page shows the saved row, including the new photo.
        assertShows(shown(c.get()).getView(), row);
    }

    @Test
    public void editOfPhoneOnlyKeepsRegionAndLocationAndSaveEndsWhenScreenIsLeft() throws Exception {
        // Seeds a region straight into the backend first, so the test can show that an edit
        // touching only the phone keeps region and location.
        send("profil/index_post", "application/json", ("{\"type\":\"update\",\"data\":{\"id\":\"1\",\"kabupaten\":\"Kabupaten Garut\","
                + "\"kecamatan\":\"Garut Kota\",\"desa\":\"Pakuwon\"}}").getBytes(StandardCharsets.UTF_8));
        ActivityController<MainActivity> c = main();
        ((ProfilFragment) open(c.get(), Constanta.PROFIL_SAYA)).btnEdit.performClick();
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
        ProfilEditFragemnt1 one = (ProfilEditFragemnt1) shown(detail.get());
        // Lets the stored region lists load into the spinners before the phone is changed.
        settle();
        one.noHp.setText("081299990000");
        one.btnNext.performClick();
        ((ProfilEditFragment2) shown(detail.get())).btSave.performClick();
        // The edit screen is torn down right after Save; the save must still reach the backend.
        detail.pause().stop().destroy();
        waitFor(() -> "081299990000".equals(backend.rows("profil").get(0).get("no_hp")));
        settle();
        Map<String, Object> row = backend.rows("profil").get(0);
        // lokasi_gps keeps its stored value because no location was picked in this edit.
        assertEquals("-6.8858, 107.6134|Kabupaten Garut|Garut Kota|Pakuwon",
                row.get("lokasi_gps") + "|" + row.get("kabupaten") + "|" + row.get("kecamatan") + "|" + row.get("desa"));
    }

    /** Android's print service: the jobs asked for. */
    @Implements(PrintManager.class)
    public static class ShadowPrintManager {
        /**
         * Static and shared by every test that uses this shadow, so the print test clears it
         * first. Each call only records the job name and returns null.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(name);
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowPrintManager.class)
    public void printMakesJobNamedForProfile() throws Exception {
        ShadowPrintManager.jobs.clear();
        signIn("relawan@sukses.test", "rahasia");
        // The name contains an apostrophe so the test can check that it is escaped in the printed
        // HTML.
        changeElsewhere("1", "Rina Ma'rifah", "Aktif");
        waitFor(() -> "Rina Ma'rifah".equals(backend.rows("profil").get(0).get("nama_lengkap")));
        ProfilFragment profil = (ProfilFragment) open(main().get(), Constanta.PROFIL_SAYA);
        profil.btnPrint.performClick();

        // PrinterPDF keeps its WebView in a private field, so it is read by reflection to get the
        // HTML it loaded.
        Field field = PrinterPDF.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        WebView page = (WebView) field.get(profil.printerPDF);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Rina Ma&#39;rifah") && html.contains("3273016502900001") && html.contains("Facebook, Instagram"));
        // No job is made while the page is only loaded; the print starts when the page finishes,
        // which the next line triggers by hand.
        assertTrue(ShadowPrintManager.jobs.isEmpty());
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank"); // the page is laid out
        assertEquals("[Profil Rina Ma'rifah]", ShadowPrintManager.jobs.toString());
    }

    /**
     * Callback that drops both outcomes; callers wait on the backend rows instead.
     */
    static final ApiService.VolleyCallback IGNORED = new ApiService.VolleyCallback() {
        public void onSuccess(Object result) { }
        public void onError(Object error) { }
    };

    /** The profile gets a new name, status and photo elsewhere. */
    static void changeElsewhere(String id, String nama, String status) throws Exception {
        // Changes the profile outside the app's screens. It posts an update for name and status
        // through ApiService, then uploads the seed photo for the same id. Neither call is
        // awaited.
        Profil data = new Profil();
        data.setId(id);
        data.setNama_lengkap(nama);
        data.setStatus(status);
        Map<String, Object> body = new HashMap<>();
        body.put("type", "update");
        body.put("data", data);
        new ApiService().postRequest(getApplication(), "https://server.example/test/index.php/api/profil/index_post", body, IGNORED);
        new ApiService().uploadBitmap(getApplication(), Files.readAllBytes(Paths.get("stubs/backend/seed-wajah.jpg")),
                Collections.singletonMap("id", id), "https://server.example/test/index.php/api/upload/index_post", IGNORED);
    }

    /**
     * Reads a text view from the first header of the static drawer navigation view.
     */
    static String header(int id) {
        return text(MainActivity.navigationView.getHeaderView(0), id);
    }

    @Test
    public void scheduledServiceRefreshesDrawerHeaderUntilStopped() throws Exception {
        signIn("budi@sukses.test", "budi123");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Building MainActivity started ScheduledService; the test runs that intent itself through
        // a ServiceController so it can destroy it later.
        Intent started = shadowOf(getApplication()).getNextStartedService();
        ServiceController<ScheduledService> service = Robolectric.buildService(ScheduledService.class, started).create().startCommand(0, 1);
        assertEquals("Status (Relawan)", header(R.id.tv_nav_email));
        assertNull(MainActivity.imNavPhoto.getDrawable());

        // Changes name, status and photo elsewhere; the wait below only ensures the upload stored
        // a URL before the header is checked.
        changeElsewhere("2", "Budi Santoso S.", "Koordinator");
        waitFor(() -> backend.rows("profil").get(1).get("foto_wajah_ktp").toString().startsWith("http"));
        // The header keeps the old name until the service's next refresh.
        assertEquals("Budi Santoso", header(R.id.tv_nav_name));
        // Advances the main looper's clock by 60 seconds so scheduled work due in that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> header(R.id.tv_nav_email).equals("Status (Koordinator)") && MainActivity.imNavPhoto.getDrawable() != null);
        assertEquals("Budi Santoso S.", header(R.id.tv_nav_name));
        assertEquals("Koordinator", ApiService.profil.getStatus());

        // With the service destroyed, a further change and 180 idle seconds must leave the header
        // and ApiService.profil at the values from before.
        service.destroy();
        changeElsewhere("2", "Budi", "Relawan");
        waitFor(() -> "Budi".equals(backend.rows("profil").get(1).get("nama_lengkap")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        settle();
        assertEquals("Status (Koordinator)", header(R.id.tv_nav_email));
        assertEquals("Budi Santoso S.", ApiService.profil.getNama_lengkap());
    }
}
