/*
 * Covers the main screen: signing in through the login form, the drawer's screens and back
 * navigation, the news list and its article page, and the command centre's unread marks. Each test
 * signs in with main(), which drives LoginActivity and waits for ApiService.profil to be set, and
 * then builds MainActivity. Fragment lookups idle the main looper first so that pending
 * transactions are committed. The paging helpers here are shared with the report and mapping
 * tests, which use scrollToEndAfterFailedPage to check that a page lost while offline is asked for
 * again.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.*;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.Constanta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {

    static void signIn(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.email.setText(email);
        login.password.setText(password);
        login.login.performClick();
        // ApiService.profil is static and set once the login reply arrives, so waiting on it shows
        // that sign-in has finished.
        waitFor(() -> ApiService.profil != null);
    }

    static ActivityController<MainActivity> main() throws Exception {
        signIn("relawan@sukses.test", "rahasia");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static Fragment shown(FragmentActivity activity) {
        // Idling the main looper runs queued fragment transactions, so findFragmentById sees the
        // screen just chosen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static Fragment open(MainActivity main, int id) {
        main.onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(id));
        return shown(main);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row; gives the intent it started. */
    static Intent tap(ActivityController<MainActivity> c, RecyclerView list, int position) {
        // Scrolling to the top first makes position equal to the child index, since getChildAt
        // counts only laid-out rows.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point 5 pixels inside the row's
        // corner, forming a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Pausing the controller leaves the list as if the started screen were in front; callers
        // resume it later to check the reload.
        c.pause();
        return shadowOf(c.get()).getNextStartedActivity();
    }

    static void scrollToEnd(final RecyclerView list, final int expected) throws Exception {
        // A scroll of 100000 pixels is far beyond any list here, so it lands on the last row.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == expected);
    }

    /** As scrollToEnd, after a first try whose page request finds no server. */
    static void scrollToEndAfterFailedPage(final RecyclerView list, final int expected) throws Exception {
        // The page asked for while offline fails; the wait then relies on a dialog having been
        // shown for it, since getLatestDialog gives null if none ever was.
        online(false);
        list.scrollBy(0, 100000);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        online(true);
        // Moving up a little first means the next scroll to the end actually moves the list,
        // giving it a fresh chance to ask for the missing page.
        list.scrollBy(0, -100);
        scrollToEnd(list, expected);
    }

    @Test
    public void drawerOpensEachScreenAndBackReturnsHome() throws Exception {
        MainActivity main = main().get();
        // Each entry is menu id, expected fragment class and expected title; Home comes last, so
        // the loop ends back on the home screen.
        Object[][] items = {{Constanta.VISI_MISI, VisiMisiFragment.class, "Visi Misi"}, {Constanta.NEWS, NewsFragment.class, "News"},
                {Constanta.RELAWAN, RelawanFragment2.class, "Relawan"}, {Constanta.LAPORAN_KAMPANYE, KegiatanFragment.class, "Laporan Kampanye"},
                {Constanta.PEMETAAN_SUARA, PemetaanWargaFragment.class, "Pemetaan Suara"},
                {Constanta.PEMETAAN_SUARA_STAKEHOLDER, PemetaanFragment.class, "Pemetaan Stakeholder"},
                {Constanta.TIM_SUKSES, TimSesFragment.class, "Tim Sukses"}, {Constanta.DATA_DUKUNGAN, DukunganFragment.class, "Data Dukungan"},
                {Constanta.ATRIBUT_KAMPANYE, AttributFragment.class, "Laporan Atr. Kampanye"},
                {Constanta.REAL_COUNT, RealCountFragment.class, "Real Count"}, {Constanta.PROFIL_SAYA, ProfilFragment.class, "Profil Saya"},
                {Constanta.PESAN, PesanFragment.class, "Command Center"}, {Constanta.TENTANG, TentangFragment.class, "Tentang"},
                {Constanta.HOME, HomeFragment.class, "Home"}};
        assertEquals(HomeFragment.class, shown(main).getClass());
        for (Object[] item : items) {
            MenuItem menuItem = MainActivity.navigationView.getMenu().findItem((Integer) item[0]);
            // Every item must be visible in the drawer with exactly the title the screen then sets
            // on the activity.
            assertTrue(menuItem.isVisible() && item[2].equals(menuItem.getTitle()));
            assertEquals(item[1], open(main, (Integer) item[0]).getClass());
            assertEquals(item[2], main.getTitle().toString());
        }
        open(main, Constanta.NEWS);
        // Back from a screen other than Home returns to Home instead of closing.
        main.onBackPressed();
        assertEquals(HomeFragment.class, shown(main).getClass());
        assertEquals("Home", main.getTitle().toString());
        for (Object[] item : items) { // only Home stays marked, also under the sub-menu headers
            assertEquals(item[0].equals(Constanta.HOME), MainActivity.navigationView.getMenu().findItem((Integer) item[0]).isChecked());
        }
        assertFalse(main.isFinishing());
        // Back on Home finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainGoesBackHomeThenCloses() throws Exception {
        ActivityController<MainActivity> c = main();
        open(c.get(), Constanta.VISI_MISI);
        // recreate destroys and rebuilds the activity; the shown screen must survive that, and
        // back must still lead to Home first and then out.
        MainActivity main = c.recreate().get();
        assertEquals(VisiMisiFragment.class, shown(main).getClass());
        main.onBackPressed();
        assertEquals(HomeFragment.class, shown(main).getClass());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeVisiMisiAndTentangShowTheirPages() throws Exception {
        MainActivity main = main().get();
        assertTrue(shown(main).getView().isShown());
        assertEquals("Home", main.getTitle().toString());
        String visiMisi = text(open(main, Constanta.VISI_MISI).getView(), R.id.tv_visi_misi);
        assertEquals("Visi Misi", main.getTitle().toString());
        assertTrue(visiMisi.startsWith("VISI") && visiMisi.contains("MISI"));
        ViewGroup tentang = (ViewGroup) open(main, Constanta.TENTANG).getView();
        assertEquals("Tentang: Sukses", main.getTitle() + ": " + ((TextView) tentang.getChildAt(0)).getText());
    }

    @Test
    public void newsListsNewestFirstPagesAndOpensArticle() throws Exception {
        ActivityController<MainActivity> c = main();
        final RecyclerView list = open(c.get(), Constanta.NEWS).getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("News", c.get().getTitle().toString());
        List<Map<String, Object>> berita = backend.rows("berita");
        // Sorts the stored news by tanggal_posting with a plain string compare, newest first, so
        // index 0 is the row the list should show on top.
        berita.sort((a, b) -> ((String) b.get("tanggal_posting")).compareTo((String) a.get("tanggal_posting")));
        assertEquals(berita.get(0).get("judul"), text(list.getChildAt(0), R.id.tv_news_title));
        assertEquals(berita.get(1).get("tanggal_posting"), text(list.getChildAt(1), R.id.tv_news_date));

        // Twelve news rows are expected in all: ten on page one and two from the retried page.
        scrollToEndAfterFailedPage(list, 12);
        list.scrollBy(0, 100000);
        // After a further scroll the last child is the twelfth, oldest article.
        assertEquals(berita.get(11).get("judul"), text(list.getChildAt(list.getChildCount() - 1), R.id.tv_news_title));

        // Row 1, the second newest, is tapped, so the article check is not only about the top row.
        Intent intent = tap(c, list, 1);
        assertEquals(DetailActivity.NEWS_DETAIL, intent.getStringExtra(DetailActivity.FRAGMENT_EXTRA));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("News", detail.tvTitle.getText().toString());
        String page = shadowOf((WebView) detail.findViewById(R.id.news)).getLastLoadData().data;
        // The article is HTML loaded as data: the seed picture's URL, built from the backend's
        // port, comes first and the article body comes last.
        assertTrue(page, page.startsWith("<img src=\"http://127.0.0.1:" + backend.port() + "/test/uploads/seed-berita.jpg\""));
        assertTrue(page, page.endsWith((String) berita.get(1).get("isi")));

        c.resume(); // back on the list: page one again, once, and no row of the old list is drawn meanwhile
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(berita.get(0).get("judul"), text(list.getChildAt(0), R.id.tv_news_title));
    }

    /** The first rows: title, " *" if marked unread. */
    static String rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // An unread row is recognised only by a ColorDrawable background of this colour; any other
        // background counts as read.
        int unread = ContextCompat.getColor(list.getContext(), R.color.pesan_transparent);
        StringBuilder rows = new StringBuilder();
        // Reads exactly five children, so at least five rows must be laid out.
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            boolean marked = row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == unread;
            rows.append(text(row, R.id.tv_pesan_title)).append(marked ? " *, " : ", ");
        }
        return rows.toString();
    }

    @Test
    public void commandCenterMarksUnreadAndReadingMarksItRead() throws Exception {
        ActivityController<MainActivity> c = main();
        final RecyclerView list = open(c.get(), Constanta.PESAN).getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The fourth message carries no mark, being already read in the seed data.
        assertEquals("Hari pemungutan suara *, Simulasi real count *, Tim sukses *, Hoaks, Data dukungan *, ", rows(list));
        scrollToEndAfterFailedPage(list, 12);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tap(c, list, 0)).setup().get();
        View page = detail.findViewById(R.id.frame_container);
        assertEquals("Detail Command Center", detail.tvTitle.getText().toString());
        assertEquals("Hari pemungutan suara: Datang ke TPS sejak pukul 07.00 dan kirim foto C1.",
                text(page, R.id.judul_pesan) + ": " + text(page, R.id.detail_pesan));
        // Opening the message stores the read flag on a receiver row in the backend; the test
        // waits for it rather than assuming it is written at once.
        waitFor(() -> "1".equals(backend.rows("pesan_penerima").get(11).get("sudah_dibaca")));

        // Resuming reloads page one, which now shows the opened message without its mark.
        c.resume();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Hari pemungutan suara, Simulasi real count *, Tim sukses *, Hoaks, Data dukungan *, ", rows(list));
    }
}
