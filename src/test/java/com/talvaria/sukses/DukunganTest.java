/*
 * Tests the supporter data screen: its paged list with photos, and adding a supporter with region
 * picks, an optional place and an optional photo. Each test checks the row the backend stores.
 * Screen helpers come from LaporanTest, and pick, settle and waitFor come from BackendTest.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talvaria.sukses.util.Constanta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.talvaria.sukses.LaporanTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DukunganTest extends BackendTest {

    @Test
    public void supportersListPagesNewestFirstWithPhotos() throws Exception {
        // Seeds eleven numbered rows for profile 1. In the phone number, %1$02d pads to two
        // digits, so row 1 gets 01 and row 11 gets 11.
        seed("dukungan/index_post", 11, "{'nama':'Pendukung %1$d','no_ktp':'3273%1$d','no_hp':'08120000%1$02d','kabupaten':'Kota Bandung',"
                + "'kecamatan':'Coblong','desa':'Dago','alamat':'Jl. %1$d','id_profil':'1'}");
        // One row belongs to profile 2, so the list holds more than the signed-in user's rows.
        seed("dukungan/index_post", 1, "{'nama':'Milik Budi','id_profil':'2'}");
        // Gives row 11, the newest, a photo so the first card in the list has one.
        upload("uploaddukungan/index_post", "id", "11");
        ActivityController<MainActivity> main = open(Constanta.DATA_DUKUNGAN);
        assertEquals("Data Dukungan", main.get().getTitle().toString());
        // Expects the pages to run from row 11 down to row 1, with the padded phone numbers from
        // the seed.
        RecyclerView rv = pages(main.get(), R.id.detail_dukungan, "Pendukung 11 / No HP : 0812000011", "Pendukung 1 / No HP : 0812000001");
        // Scrolls back to the top and lets the image request finish before the first card is
        // checked.
        rv.scrollBy(0, -5000);
        settle();
        photoShown(rv.getLayoutManager().findViewByPosition(0));
    }

    /** Fills the add screen as a user does, up to Kirim. */
    private DukunganAddFragment fill(DetailActivity detail) throws Exception {
        DukunganAddFragment add = shown(detail);
        // The pipe-separated values fill the four fields in the order given.
        type("Dewi Lestari|3205014101900002|0813555777|Jl. Cimanuk 7", add.etNama, add.etNoKtp, add.etNoHP, add.mAlamat);
        pick(add.sp_kabupaten, "Kabupaten Garut");
        // Choosing the regency reloads the village list, so the test waits for that list's default
        // village before picking another.
        waitFor(() -> "Haurpanggung".equals(add.sp_desa.getSelectedItem()));
        pick(add.sp_desa, "Jayaraga");
        return add;
    }

    @Test
    public void addSupporterWithPlaceAndPhoto() throws Exception {
        ActivityController<MainActivity> main = open(Constanta.DATA_DUKUNGAN);
        DetailActivity detail = addScreen(main.get());
        DukunganAddFragment add = fill(detail);
        answer(detail, add.btnLokasi, Activity.RESULT_OK, place());
        assertEquals("Place: Alun-alun Garut", add.mLokasi.getText().toString());
        answer(detail, add.btnPhoto, Activity.RESULT_OK, photo());
        assertNotNull(add.imagePendukung.getDrawable());
        add.btnKirim.performClick();

        waitFor(detail::isFinishing);
        // The saved row holds the place as two coordinates, the district that came with the region
        // picks, and the uploaded photo's URL on the backend's port.
        assertEquals("[1, Dewi Lestari, 3205014101900002, 0813555777, -7.2, 107.9, Kabupaten Garut, Tarogong Kidul, Jayaraga, Jl. Cimanuk 7, http://127.0.0.1:"
                + backend.port() + "/test/uploads/dukungan-1-1.jpg, 1]", saved("dukungan"));
        photoShown(listed(main, R.id.detail_dukungan, "Dewi Lestari / No HP : 0813555777").getLayoutManager().findViewByPosition(0));
    }

    @Test
    public void supporterWithoutPlaceOrPhotoIsSavedWithoutUpload() throws Exception {
        // Signs in directly and opens the add screen without going through the list.
        signInAs("1");
        DetailActivity detail = detail(DetailActivity.DUKUNGAN_ADD);
        DukunganAddFragment add = fill(detail);
        answer(detail, add.btnLokasi, Activity.RESULT_CANCELED, null);
        add.btnKirim.performClick();

        waitFor(detail::isFinishing);
        assertEquals("", add.mLokasi.getText().toString());
        // Without a place, the location is a single empty column, and the photo column is empty
        // because nothing was uploaded.
        assertEquals("[1, Dewi Lestari, 3205014101900002, 0813555777, , Kabupaten Garut, Tarogong Kidul, Jayaraga, Jl. Cimanuk 7, , 1]", saved("dukungan"));
    }

    @Test
    public void supporterSentAsTheScreenIsLeftIsSavedWithItsPhoto() throws Exception {
        signInAs("1");
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailActivity.class).putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.DUKUNGAN_ADD)).setup();
        settle();
        DukunganAddFragment add = fill(detail.get());
        answer(detail.get(), add.btnPhoto, Activity.RESULT_OK, photo());
        add.btnKirim.performClick();
        // The screen is destroyed right after sending, so the upload has to finish after it is
        // gone.
        detail.pause().stop().destroy();

        // Waits until the row exists and its photo column is filled, which shows the upload went
        // on after the screen was destroyed.
        waitFor(() -> backend.rows("dukungan").size() == 1 && !"".equals(backend.rows("dukungan").get(0).get("foto_wajah_ktp")));
        // Lets any remaining requests finish before the backend stops.
        settle();
    }
}
