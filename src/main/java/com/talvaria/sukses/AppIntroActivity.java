/*
 * Shows a six-slide introduction carousel built on the AppIntro library. When the user presses
 * Done, it opens PendaftaranActivity with a fade transition and finishes itself.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

public class AppIntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order they are added. Each takes a title, a description, a drawable
        // and a background colour parsed from a hex string.
        addSlide(AppIntroFragment.newInstance("NEWS", "Update berita terbaru seputar pemilihan", R.drawable.newspaper, Color.parseColor("#30a509")));
        addSlide(AppIntroFragment.newInstance("PEMETAAN SUARA", "Mengumpulkan data untuk mengetahui suara", R.drawable.conversation, Color.parseColor("#417af4")));
        addSlide(AppIntroFragment.newInstance("PILIH LOKASI", "Tentukan lokasi agar distribusi informasi tepat sasaran", R.drawable.placeholder, Color.parseColor("#ba1212")));
        addSlide(AppIntroFragment.newInstance("DATA DUKUNGAN", "Data dukungan sangat penting dalam proses pemilihan", R.drawable.user, Color.parseColor("#01b7b7")));
        addSlide(AppIntroFragment.newInstance("LAPORAN KAMPANYE", "Laporkan kegiatan kampanye sebagai dokumentasi kegiatan", R.drawable.analytics, Color.parseColor("#c68400")));
        addSlide(AppIntroFragment.newInstance("REAL COUNT", "Laporkan perolehan suara hindari pencurian suara dalam pemilu", R.drawable.status_bar, Color.parseColor("#13b701")));

        // With Skip hidden, the user has to page through the slides to reach Done.
        showSkipButton(false);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startActivity(new Intent(this, PendaftaranActivity.class));
        // This must come right after startActivity so the fade animations apply to that
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing here means Back from the next screen does not return to the intro.
        finish();
    }
}
