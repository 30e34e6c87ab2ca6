/*
 * Drives the campaign report and attribute report screens end to end against the backend inherited
 * from BackendTest. Helpers seed rows and photos straight into the backend through send, open a
 * list from the drawer as profile 1, and page through it. They follow the intent a tapped row or
 * the add button starts into a Robolectric-built DetailActivity. Form tests type into the add
 * fragment's fields, pick regions, feed place and camera replies back through the activity's
 * shadow and press send, then read the stored rows back through backend.rows. Every load is
 * awaited with waitFor rather than assumed done.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.talvaria.sukses.util.Constanta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaporanTest extends BackendTest {

    /** Signs in profile 1 and opens the drawer item. */
    static ActivityController<MainActivity> open(int item) throws Exception {
        // Profile 1 is signed in before MainActivity is built, so the list shows that profile's
        // rows; oldest seeds one row for profile 2 that must stay out of it.
        signInAs("1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Calls the activity's navigation handler directly with the item looked up on the static
        // navigationView, instead of touching the drawer.
        main.get().onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(item));
        settle();
        return main;
    }

    /**
     * Joins the title and a second text view as "title / detail", for example "Rapat 11 / Peserta
     * : 110 | …"; the position must already be laid out, or findViewByPosition gives null.
     */
    static String row(RecyclerView rv, int position, int detail) {
        View v = rv.getLayoutManager().findViewByPosition(position);
        return ((TextView) v.findViewById(R.id.title)).getText() + " / " + ((TextView) v.findViewById(detail)).getText();
    }

    /**
     * Checks the first page (the ten newest), scrolls to its end for the next page (asked again after a first try that finds
     * no server) and on to row 10, the oldest.
     */
    static RecyclerView pages(MainActivity main, int detail, String newest, String oldest) throws Exception {
        RecyclerView rv = main.findViewById(R.id.recyclerview);
        // The first page holds ten rows, so the eleventh seeded row only appears after paging.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(newest, row(rv, 0, detail));
        // The failed first try and its retry leave eleven rows: ten from page one plus the single
        // row of page two.
        MainScreenTest.scrollToEndAfterFailedPage(rv, 11);
        // Scrolling far down brings position 10 into the laid-out children, so row and the loop
        // below can read it.
        rv.scrollBy(0, 5000);
        settle();
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals(oldest, row(rv, 10, detail));
        // Stops one short of the last child, which after the scroll is the oldest row and may
        // carry a photo.
        for (int i = 0; i < rv.getChildCount() - 1; i++) {
            assertNull(((ImageView) rv.getChildAt(i).findViewById(R.id.image)).getDrawable()); // no photo above the oldest
        }
        return rv;
    }

    /** Back on the list (resumed after the add screen closed), it shows the one saved row. */
    static RecyclerView listed(ActivityController<MainActivity> main, int detail, String row) throws Exception {
        // Pausing and resuming the controller is how the test returns to the list; the list is
        // expected to reload on resume and hold only the new row.
        main.pause().resume();
        RecyclerView rv = main.get().findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(row, row(rv, 0, detail));
        return rv;
    }

    /** Waits until Glide has put the picture into the view's image. */
    static void photoShown(View v) throws Exception {
        waitFor(() -> ((ImageView) v.findViewById(R.id.image)).getDrawable() != null);
    }

    static void tap(RecyclerView rv, int position) {
        // Down and up share one timestamp and sit 10 pixels inside the row's corner, making a tap
        // on that row.
        View v = rv.getLayoutManager().findViewByPosition(position);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getX() + 10, v.getY() + 10, 0));
        }
    }

    /** The DetailActivity the app started last, set up. */
    static DetailActivity follow(Activity from) {
        // Consumes the next intent the given activity started, so it must come after the click
        // that starts the detail screen, once per start.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens an add screen straight from its DetailActivity route. */
    static DetailActivity detail(String screen) throws Exception {
        // Builds the detail screen from an intent carrying the route in FRAGMENT_EXTRA, without
        // going through a list.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.FRAGMENT_EXTRA, screen)).setup().get();
        settle();
        return detail;
    }

    /** Taps the list's add button; the add screen is shown once its regions have loaded. */
    static DetailActivity addScreen(MainActivity main) throws Exception {
        main.findViewById(R.id.fab).performClick();
        DetailActivity detail = follow(main);
        // The desa spinner only gets an adapter once the region lists load, so later picks never
        // run against an empty spinner.
        waitFor(() -> ((Spinner) detail.findViewById(R.id.desa)).getAdapter() != null);
        return detail;
    }

    @SuppressWarnings("unchecked")
    static <T> T shown(DetailActivity detail) {
        // The cast is unchecked: the caller's variable decides T, and a fragment of another class
        // only fails with ClassCastException at that assignment.
        return (T) detail.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Clicks the button and hands back the result of the activity it started (place picker, camera). */
    static void answer(DetailActivity detail, View button, int code, Intent data) {
        button.performClick();
        // The reply is routed to the activity the click just started, so the fragment receives it
        // as the answer to its own request.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), code, data);
    }

    static Intent place() {
        // Shaped like a place picker reply; the add screen shows the name after "Place: " and the
        // saved row holds the latitude and longitude.
        return new Intent().putExtra(PlacePicker.EXTRA_NAME, "Alun-alun Garut")
                .putExtra(PlacePicker.EXTRA_LATITUDE, -7.2).putExtra(PlacePicker.EXTRA_LONGITUDE, 107.9);
    }

    static Intent photo() {
        // A camera-style reply with an 8 by 8 bitmap under the "data" extra; each reply is
        // expected to add one page to the photo pager.
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** Uploads the seed's picture for the row id (sent as the part named part), as the app's multipart upload does. */
    static void upload(String path, String part, String id) throws Exception {
        // Builds the multipart body by hand with boundary "x": a text part holding the row id,
        // then an image part with the seed picture's bytes, then the closing boundary.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(("--x\r\nContent-Disposition: form-data; name=\"" + part + "\"\r\n\r\n" + id
                + "\r\n--x\r\nContent-Disposition: form-data; name=\"image\"; filename=\"f.jpg\"\r\n\r\n").getBytes());
        // The picture path is relative to the working directory, so the tests must run from the
        // module root.
        b.write(Files.readAllBytes(Paths.get("stubs/backend/seed-berita.jpg")));
        b.write("\r\n--x--\r\n".getBytes());
        send(path, "multipart/form-data; boundary=x", b.toByteArray());
    }

    /** Posts json (' for ", %1$d for 1..n) n times to the endpoint, oldest first. */
    static void seed(String path, int n, String json) throws Exception {
        for (int i = 1; i <= n; i++) {
            // Single quotes become double quotes before formatting, and %1$d takes the loop
            // counter; with i = 11, 'Rapat %1$d' gives "Rapat 11" and '%1$d0' gives "110". Rows
            // are sent in counter order, so row 1 is the oldest.
            send(path, "application/json", String.format(json.replace('\'', '"'), i).getBytes("UTF-8"));
        }
    }

    /** Seeds 11 reports of profile 1 (photos for the first and the newest), one of profile 2; pages to the first and taps it. */
    static DetailActivity oldest(String table, int item, String json, int photos) throws Exception {
        // The base object is left open: json supplies the extra fields and the closing brace, and
        // may itself use %1$d. %1$02d pads the day to two digits, so row 1 gets day 01.
        seed(table + "/index_post", 11, "{'nama_kegiatan':'Rapat %1$d','jumlah_peserta':'%1$d0','tanggal_dan_jam':'2024-01-%1$02d','keterangan':'Ket %1$d',"
                + "'alamat':'Jl. %1$d','kabupaten':'Kota Bandung','kecamatan':'Coblong','desa':'Dago','lokasi_gps':'-6.9, 107.6','id_profil':'1'" + json);
        // A row of profile 2 that the profile 1 list must leave out, which is why the list ends at
        // 11 rows and not 12.
        seed(table + "/index_post", 1, "{'nama_kegiatan':'Milik Budi','id_profil':'2'}");
        // Row id 1 gets photos pictures and row id 11, the newest, gets one, so both ends of the
        // list have a picture.
        for (int i = 0; i < photos; i++) upload("upload" + table + "/index_post", "id", "1");
        upload("upload" + table + "/index_post", "id", "11");
        ActivityController<MainActivity> main = open(item);
        RecyclerView rv = pages(main.get(), R.id.peserta_and_date, "Rapat 11 / Peserta : 110 | 2024-01-11", "Rapat 1 / Peserta : 10 | 2024-01-01");
        // Waits for the oldest row's image before tapping, so the detail screen opens only after
        // the list has drawn it.
        photoShown(rv.getLayoutManager().findViewByPosition(10));
        tap(rv, 10);
        DetailActivity detail = follow(main.get());
        // After the tap the list is resumed and expected to reload page one; scrolling back to the
        // top lets the wait see ten rows again.
        main.pause().resume(); // back on the list: no row of the old list is drawn while it reloads
        rv.scrollBy(0, -5000);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        return detail;
    }

    /** Types the texts, split at '|', into the fields. */
    static void type(String texts, TextView... fields) {
        // split takes a regular expression, so the bar is escaped; it is recomputed for each
        // field, and it drops trailing empty parts, so a text with fewer parts than fields throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i++) fields[i].setText(texts.split("\\|")[i]);
    }

    static String texts(TextView... views) {
        StringBuilder b = new StringBuilder();
        // A bar goes before a text only once the builder already holds something.
        for (TextView v : views) b.append(b.length() > 0 ? "|" : "").append(v.getText());
        return b.toString();
    }

    /** The values of the table's first row, in its column order. */
    static String saved(String table) {
        // Only the first stored row is read; each form test saves a single row before calling it.
        return backend.rows(table).get(0).values().toString();
    }

    @Test
    public void reportsListPagesNewestFirstAndOpensDetailWithPhotos() throws Exception {
        // Two photos are uploaded for the oldest row, so its detail pager must hold two pages; the
        // extra json adds the tokoh field and closes the object.
        KegiatanDetailFragment d = shown(oldest("kegiatan", Constanta.LAPORAN_KAMPANYE, ",'tokoh_yang_hadir':'Pak Camat'}", 2));
        // The detail shows the oldest row's values; its jumlah_peserta "10" comes from '%1$d0'
        // with counter 1.
        assertEquals("Rapat 1|10|Pak Camat|2024-01-01|Ket 1|Jl. 1|Dago|Coblong|Kota Bandung", texts(d.mNamaKegiatan, d.mJumlahPeserta,
                d.mTokoh, d.mTanggalJam, d.mKeterangan, d.mAlamat, d.mKelurahan, d.mKecamatan, d.mKota));
        assertEquals(2, d.viewPager.getAdapter().getCount());
        photoShown(d.viewPager.getChildAt(0));
    }

    @Test
    public void attributeReportsListPagesAndOpensDetailWithItemsAndPhotos() throws Exception {
        // The item list uses %1$d, so the oldest row's Kaos count is 1 while Bendera stays 3.
        AtributDetailFragment d = shown(oldest("kegiatanatribut", Constanta.ATRIBUT_KAMPANYE,
                ",'kegiatan_atribut_items':[{'nama_atribut':'Kaos','jumlah':'%1$d'},{'nama_atribut':'Bendera','jumlah':'3'}]}", 1));
        // Items are joined as "name = count, " with a separator after the last one as well.
        assertEquals("Rapat 1|10|2024-01-01|Ket 1|Kaos = 1, Bendera = 3, |Jl. 1|Dago|Coblong|Kota Bandung", texts(d.mNamaKegiatan, d.mJumlahPeserta,
                d.mTanggalJam, d.mKeterangan, d.mAtribut, d.mAlamat, d.mKelurahan, d.mKecamatan, d.mKota));
        assertEquals(1, d.viewPager.getAdapter().getCount());
        photoShown(d.viewPager.getChildAt(0));
    }

    @Test
    public void addReportWithPlaceRegionAndPhotos() throws Exception {
        ActivityController<MainActivity> main = open(Constanta.LAPORAN_KAMPANYE);
        assertEquals("Laporan Kampanye", main.get().getTitle().toString());
        DetailActivity detail = addScreen(main.get());
        KegiatanAddFragment add = shown(detail);
        type("Kampanye Pasar|120|Ustadz Hasan|2024-02-01 09:00|Lancar|Jl. Pasar Baru 1", add.mNamaKegiatan, add.mJumlahPeserta, add.mTokoh,
                add.mWaktu, add.mKeterangan, add.mAlamat);
        // Picking a kabupaten reloads the lower spinners; waiting on the desa's new first entry
        // shows that both lists have caught up before the next pick.
        pick(add.sp_kabupaten, "Kabupaten Garut");
        waitFor(() -> "Haurpanggung".equals(add.sp_desa.getSelectedItem()));
        // Changing the kecamatan reloads only the desa list, whose new first entry is awaited the
        // same way.
        pick(add.sp_kecamatan, "Garut Kota");
        waitFor(() -> "Ciwalen".equals(add.sp_desa.getSelectedItem()));
        pick(add.sp_desa, "Regol");
        // The place reply sets the location label and, as the saved row shows, the latitude and
        // longitude.
        answer(detail, add.btnLokasi, Activity.RESULT_OK, place());
        assertEquals("Place: Alun-alun Garut", add.mLokasi.getText().toString());
        // Two camera replies give two pager pages and, after sending, two rows in kegiatan_foto.
        answer(detail, add.btnPhoto, Activity.RESULT_OK, photo());
        answer(detail, add.btnPhoto, Activity.RESULT_OK, photo());
        assertEquals(2, add.viewPager.getAdapter().getCount());
        add.btnKirim.performClick();

        // The add screen finishes itself after a successful send, so its finishing marks the end
        // of the upload.
        waitFor(detail::isFinishing);
        // The saved row starts with its id 1 and ends with id_profil 1 of the signed-in profile;
        // the place coordinates sit between keterangan and alamat.
        assertEquals("[1, Kampanye Pasar, 120, Ustadz Hasan, 2024-02-01 09:00, Lancar, -7.2, 107.9, Jl. Pasar Baru 1, Kabupaten Garut, Garut Kota, Regol, 1]",
                saved("kegiatan"));
        assertEquals(2, backend.rows("kegiatan_foto").size());
        listed(main, R.id.peserta_and_date, "Kampanye Pasar / Peserta : 120 | 2024-02-01 09:00");
    }

    @Test
    public void addAttributeReportWithItemsAndPhoto() throws Exception {
        ActivityController<MainActivity> main = open(Constanta.ATRIBUT_KAMPANYE);
        DetailActivity detail = addScreen(main.get());
        AtributAddFragment add = shown(detail);
        type("Bagi Kaos|40|2024-03-02 10:00|Habis|Jl. Sudirman 5", add.mNamaKegiatan, add.mJumlahPeserta, add.mTanggalJam, add.mKeterangan, add.mAlamat);
        // Only the kabupaten is picked; the stored kecamatan Soreang is whatever the kecamatan
        // list selects by default after that pick.
        pick(add.sp_kabupaten, "Kabupaten Bandung");
        waitFor(() -> "Pamekaran".equals(add.sp_desa.getSelectedItem()));
        // Each tap of the add-item button appends the two fields' values as one item to the text
        // in mAtribut, in the order added.
        for (String item : new String[]{"Kaos|25", "Stiker|100"}) {
            type(item, add.mNamaAtribut, add.mJumlah);
            add.btnTambahAtribut.performClick();
        }
        assertEquals("Kaos = 25, Stiker = 100, ", add.mAtribut.getText().toString());
        answer(detail, add.btnPhoto, Activity.RESULT_OK, photo());
        add.btnKirim.performClick();

        waitFor(detail::isFinishing);
        assertEquals("[1, Bagi Kaos, 40, 2024-03-02 10:00, Habis, , Jl. Sudirman 5, Kabupaten Bandung, Soreang, Pamekaran, 1]", saved("kegiatanatribut"));
        // Each item row points back through id_kegiatan_atribut to saved report 1, with ids
        // following the order the items were added.
        assertEquals("[{id=1, nama_atribut=Kaos, jumlah=25, id_kegiatan_atribut=1}, {id=2, nama_atribut=Stiker, jumlah=100, id_kegiatan_atribut=1}]",
                backend.rows("kegiatan_atribut_item").toString());
        assertEquals(1, backend.rows("kegiatan_atribut_foto").size());
        listed(main, R.id.peserta_and_date, "Bagi Kaos / Peserta : 40 | 2024-03-02 10:00");
    }

    @Test
    public void addFormsStayOpenWhenTheyRefuseOrCannotSave() throws Exception {
        signInAs("1");
        // Both add screens are opened straight from their routes, so one send can be checked on
        // each.
        DetailActivity laporan = detail(DetailActivity.LAPORAN_ADD), atribut = detail(DetailActivity.ATTRIBUT_ADD);
        KegiatanAddFragment report = shown(laporan);
        AtributAddFragment add = shown(atribut);
        // Sending with an empty name must set an error on the name field and keep the screen open.
        report.btnKirim.performClick();
        // An item with a name but no count is refused: the count field gets the error and the item
        // text stays empty, which is the empty last part of the expected string.
        add.mNamaAtribut.setText("Kaos");
        add.btnTambahAtribut.performClick();
        add.btnKirim.performClick();
        assertEquals("masukkan nama|masukkan jumlah|masukkan nama|", report.mNamaKegiatan.getError() + "|" + add.mJumlah.getError() + "|"
                + add.mNamaKegiatan.getError() + "|" + add.mAtribut.getText());

        report.mNamaKegiatan.setText("Kampanye Pasar");
        // The server address is changed through a JVM-wide system property, so the next send is
        // expected to fail.
        System.setProperty("sukses.server", "http://127.0.0.1:1");
        report.btnKirim.performClick();
        // The send button is disabled while the request runs and is enabled again once it has
        // failed, which is what the wait below looks for.
        assertFalse(report.btnKirim.isEnabled());
        waitFor(() -> report.btnKirim.isEnabled());
        assertTrue(backend.rows("kegiatan").isEmpty() && backend.rows("kegiatanatribut").isEmpty());
        // Neither screen finishes, so a refused or failed send leaves the form open for another
        // try.
        assertFalse(laporan.isFinishing() || atribut.isFinishing());
    }
}
