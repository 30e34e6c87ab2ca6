/*
 * Hosts one screen-sized fragment, chosen by the FRAGMENT_EXTRA string in the launching intent and
 * placed in frame_container. On a fresh start, onCreate binds the toolbar, points its back icon at
 * onBackPressed and compares the extra with each screen key in turn, ignoring case. Fragments
 * reach back into this activity through updateTitle, which sets the toolbar title, and
 * callFragment can also swap the shown fragment later.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DetailActivity extends AppCompatActivity {

    /**
     * These keys are the accepted values of FRAGMENT_EXTRA; callers put one of them in the intent
     * and onCreate matches it.
     */
    public static String PROFILE_EDIT = "PROFILE_EDIT";
    public static String NEWS_DETAIL = "NEWS_DETAIL";
    public static String LAPORAN_DETAIL = "LAPORAN_DETAIL";
    public static String LAPORAN_ADD = "LAPORAN_ADD";
    public static String ATRIBUT_DETAIL = "ATRIBUT_DETAIL";
    public static String ATTRIBUT_ADD = "ATTRIBUT_ADD";
    public static String DUKUNGAN_ADD = "DUKUNGAN_ADD";
    public static String PEMETAAN_SUARA_ADD = "PEMETAAN_SUARA_ADD";
    public static String PEMETAAN_SUARA_BERPENGARUH_ADD = "PEMETAAN_SUARA_BERPENGARUH_ADD";
    public static String REALCOUNT_ADD = "REALCOUNT_ADD";
    public static String PESAN_DETAIL = "PESAN_DETAIL";
    public static String PESAN = "PESAN";
    /**
     * The intent extra name under which callers pass one of the screen keys above.
     */
    public static String FRAGMENT_EXTRA = "FRAGMENT_EXTRA";

    Fragment fragment = null;
    FragmentManager fragmentManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        // The toolbar's back icon behaves like the system back button.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.md_nav_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On recreation the fragment manager restores the fragment already shown, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState == null) {

            // Without extras nothing is added and the screen stays empty below the toolbar.
            if (getIntent() != null && getIntent().getExtras() != null) {
                // When extras exist, they must include FRAGMENT_EXTRA, since equalsIgnoreCase is
                // called on the value read here; an unknown value matches no branch and adds
                // nothing.
                String extra = getIntent().getStringExtra(FRAGMENT_EXTRA);
                if (extra.equalsIgnoreCase(PROFILE_EDIT)) {
                    callFragment(new ProfilEditFragemnt1(), true);
                } else if (extra.equalsIgnoreCase(NEWS_DETAIL)) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    // Only the news screen gets its data as fragment arguments; other screens,
                    // such as AtributDetailFragment, read the activity's intent themselves.
                    bundle.putParcelable("berita", intent.getParcelableExtra("berita"));
                    Fragment fragment = new NewsDetailFragment();
                    fragment.setArguments(bundle);
                    callFragment(fragment, true);
                } else if (extra.equalsIgnoreCase(LAPORAN_DETAIL)) {
                    callFragment(new KegiatanDetailFragment(), true);
                } else if (extra.equalsIgnoreCase(LAPORAN_ADD)) {
                    callFragment(new KegiatanAddFragment(), true);
                } else if (extra.equalsIgnoreCase(ATRIBUT_DETAIL)) {
                    callFragment(new AtributDetailFragment(), true);
                } else if (extra.equalsIgnoreCase(ATTRIBUT_ADD)) {
                    callFragment(new AtributAddFragment(), true);
                } else if (extra.equalsIgnoreCase(DUKUNGAN_ADD)) {
                    callFragment(new DukunganAddFragment(), true);
                } else if (extra.equalsIgnoreCase(PEMETAAN_SUARA_ADD)) {
                    callFragment(new PemetaanAddFragment(), true);
                } else if (extra.equalsIgnoreCase(PEMETAAN_SUARA_BERPENGARUH_ADD)) {
                    callFragment(new PemetaanPengaruhAddFragment(), true);
                } else if (extra.equalsIgnoreCase(REALCOUNT_ADD)) {
                    callFragment(new RealCountAddFragment(), true);
                } else if (extra.equalsIgnoreCase(PESAN)) {
                    callFragment(new PesanFragment(), true);
                } else if (extra.equalsIgnoreCase(PESAN_DETAIL)) {
                    callFragment(new PesanDetailFragment(), true);
                }
            }
        }
    }

    /**
     * With clearStack true the fragment replaces the current one without a back-stack entry, so
     * back leaves the activity; with false the replacement is added to the back stack under
     * f.getTag(), which is null for a fragment that has not been added yet.
     */
    public void callFragment(Fragment f, boolean clearStack) {
        fragmentManager = getSupportFragmentManager();
        if (clearStack) {
            fragmentManager.beginTransaction().replace(R.id.frame_container, f).commit();
        } else {
            fragmentManager.beginTransaction().replace(R.id.frame_container, f).addToBackStack(f.getTag()).commit();
        }
    }

    /**
     * tvTitle is bound in onCreate, so fragments can call this from their own onCreateView, as
     * AtributDetailFragment does.
     */
    public void updateTitle(String title) {
        tvTitle.setText(title);
    }

}
