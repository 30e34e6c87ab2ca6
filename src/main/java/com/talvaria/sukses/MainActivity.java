/*
 * Hosts the main screen: a navigation drawer whose menu is built in code, and one container that
 * shows one fragment at a time. onCreate fills the drawer header from the static
 * ApiService.profil, so a login must have set it first. It then adds the home fragment on a fresh
 * start, or recovers the shown fragment after recreation, and starts ScheduledService. A drawer
 * tap maps a Constanta id to one of the fragment instances created with the activity and swaps it
 * in through replaceFragment, which records both the fragment and the id. Back closes the drawer,
 * returns to home from any other destination, or leaves the activity from home.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.Constanta;
import com.talvaria.sukses.util.ScheduledService;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * Public and static, so it can be reached without a reference to this activity; onDestroy sets
     * it to null, so any reader must expect null.
     */
    public static ImageView imNavPhoto;
    //static navigation
    public static NavigationView navigationView;
    Fragment fragment = null;
    //fragment
    private HomeFragment homeFragment = new HomeFragment();
    private VisiMisiFragment visiMisiFragment = new VisiMisiFragment();
    private NewsFragment newsFragment = new NewsFragment();
    private RelawanFragment2 relawanFragment2 = new RelawanFragment2();
    private TimSesFragment timSesFragment = new TimSesFragment();
    private RelawanViewFragment relawanViewFragment = new RelawanViewFragment();
    private KegiatanFragment kegiatanFragment = new KegiatanFragment();
    private ProfilFragment profilFragment = new ProfilFragment();
    private TentangFragment tentangFragment = new TentangFragment();
    private AttributFragment attributFragment = new AttributFragment();
    private PemetaanWargaFragment wargaFragment = new PemetaanWargaFragment();
    private PemetaanFragment pemetaanFragment = new PemetaanFragment();
    private DukunganFragment dukunganFragment = new DukunganFragment();
    private RealCountFragment realCountFragment = new RealCountFragment();
    private PesanFragment pesanFragment = new PesanFragment();
    //vars
    private Fragment fragmentCurrent;
    /**
     * Menu id of the destination on screen; tapping this id again only closes the drawer.
     */
    private int currentMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Matches the home fragment shown first, so a tap on Home right away does nothing but
        // close the drawer.
        currentMenuItem = Constanta.HOME;

        //drawer manipulating drawer process
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Links the toolbar's drawer icon to the drawer; syncState sets the icon to match whether
        // the drawer is open.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        //view in navigation header
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The "ADMIN" menu is always built here; "GENERAL" would give only the first three
        // entries.
        menuNavBar("ADMIN");
        // ApiService.profil must not be null here, or getNama_lengkap below throws
        // NullPointerException.
        Profil p = ApiService.profil;
        View mHeaderView = navigationView.getHeaderView(0);
        ((TextView) mHeaderView.findViewById(R.id.tv_nav_name)).setText(p.getNama_lengkap());
        ((TextView) mHeaderView.findViewById(R.id.tv_nav_email)).setText("Status (" + p.getStatus() + ")");

        imNavPhoto = mHeaderView.findViewById(R.id.iv_nav_photo);
        // The photo is loaded only for a non-null, non-empty URL; otherwise the header keeps the
        // image set in its layout.
        if (p.getFoto_wajah_ktp() != null && !p.getFoto_wajah_ktp().isEmpty())
            Glide.with(this).load(p.getFoto_wajah_ktp()).into(imNavPhoto);

        // After recreation, the FragmentManager restores the shown fragment by itself, and adding
        // home again would put a second fragment in the container; findFragmentById only recovers
        // the reference.
        if (savedInstanceState == null) {
            addFragment(homeFragment);
        } else {
            fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        }
        // Runs on every onCreate, including after rotation; if the service is already running,
        // Android sends it another start command instead of creating a second copy.
        startService(new Intent(this, ScheduledService.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the static views must not keep this activity after it is gone
        navigationView = null;
        imNavPhoto = null;
    }

    /**
     * Clears the menu first, so calling this again rebuilds it instead of adding items twice. A
     * profile that matches no case leaves the menu empty, and then getItem(0) in
     * defaultMenuSelected throws IndexOutOfBoundsException.
     */
    private void menuNavBar(@NonNull String profile) {
        Menu myMenu = navigationView.getMenu();
        myMenu.clear();

        switch (profile) {
            case "ADMIN":
                // Every item has order 0, so items appear in the order they are added.
                myMenu.add(0, Constanta.HOME, 0, Constanta.HOME_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_home_black_24dp));
                myMenu.add(0, Constanta.VISI_MISI, 0, Constanta.VISI_MISI_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_playlist_add_check_black_24dp));
                myMenu.add(0, Constanta.NEWS, 0, Constanta.NEWS_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_library_books_black_24dp));
                // A submenu shows as a titled section; its items sit in the submenu, not the
                // top-level menu, which is why uncheckMenu recurses.
                SubMenu relawanMenu = myMenu.addSubMenu("Relawan");
                relawanMenu.add(0, Constanta.RELAWAN, 0, Constanta.RELAWAN_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_person_black_24dp));
                relawanMenu.add(0, Constanta.LAPORAN_KAMPANYE, 0, Constanta.LAPORAN_KAMPANYE_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_content_copy_black_24dp));
                relawanMenu.add(0, Constanta.PEMETAAN_SUARA, 0, Constanta.PEMETAAN_SUARA_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_forum_black_24dp));
                relawanMenu.add(0, Constanta.PEMETAAN_SUARA_STAKEHOLDER, 0, Constanta.PEMETAAN_SUARA_STAKEHOLDER_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_chat_black_24dp));
                SubMenu timSesMenu = myMenu.addSubMenu("TimSes");
                timSesMenu.add(0, Constanta.TIM_SUKSES, 0, Constanta.TIM_SUKSES_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_person_add_black_24dp));
                timSesMenu.add(0, Constanta.DATA_DUKUNGAN, 0, Constanta.DATA_DUKUNGAN_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_people_outline_black_24dp));
                timSesMenu.add(0, Constanta.ATRIBUT_KAMPANYE, 0, Constanta.ATRIBUT_KAMPANYE_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_style_black_24dp));
                timSesMenu.add(0, Constanta.REAL_COUNT, 0, Constanta.REAL_COUNT_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_forward_30_black_24dp));
                SubMenu informasiMenu = myMenu.addSubMenu("Informasi");
                informasiMenu.add(0, Constanta.PROFIL_SAYA, 0, Constanta.PROFIL_SAYA_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_account_circle_black_24dp));
                informasiMenu.add(0, Constanta.PESAN, 0, Constanta.PESAN_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_message_black_24dp));
                informasiMenu.add(0, Constanta.TENTANG, 0, Constanta.TENTANG_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_error_black_24dp));
                break;
            case "GENERAL":
                myMenu.add(0, Constanta.HOME, 0, Constanta.HOME_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_home_black_24dp));
                myMenu.add(0, Constanta.VISI_MISI, 0, Constanta.VISI_MISI_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_playlist_add_check_black_24dp));
                myMenu.add(0, Constanta.NEWS, 0, Constanta.NEWS_TITLE).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_library_books_black_24dp));
                break;
        }

        navigationView.invalidate();
        // Runs after every rebuild, so only Home shows as checked at first.
        defaultMenuSelected();
    }

    /**
     * Clears every check, then checks top-level item 0, which is Home in both menu layouts.
     */
    private void defaultMenuSelected() {
        uncheckMenu(navigationView.getMenu());
        navigationView.getMenu().getItem(0).setChecked(true);
    }

    /**
     * Walks submenus recursively. In the ADMIN layout the top level has six items (Home, Visi
     * Misi, News and three submenus), so the eleven items inside the submenus are cleared only
     * through the recursive call.
     */
    private void uncheckMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
            if (menu.getItem(i).hasSubMenu()) {
                uncheckMenu(menu.getItem(i).getSubMenu());
            }
        }
    }

    /**
     * Adds without a back-stack entry, so the first home fragment is the base of the container.
     */
    private void addFragment(Fragment fragment) {
        this.fragmentCurrent = fragment;
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
    }

    /**
     * Public, so a hosted fragment can switch destinations too. Each call adds a back-stack entry,
     * and onBackPressed pops them all at once instead of one by one.
     */
    public void replaceFragment(Fragment fragment, int menuItemId) {
        currentMenuItem = menuItemId;
        this.fragmentCurrent = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (fragmentCurrent instanceof HomeFragment) {
                // From home, the whole fragment back stack is cleared first, so the default Back
                // handling finishes the activity instead of popping a fragment.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                super.onBackPressed();
            } else {
                // From any other destination, all entries are popped and home is swapped in, which
                // adds one new entry. For example, Home → News → Profil leaves two entries; Back
                // pops both, shows home with one entry, and the next Back leaves the activity.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                replaceFragment(homeFragment, Constanta.HOME);
                // Puts the drawer's check back on Home to match the fragment now shown.
                defaultMenuSelected();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        uncheckMenu(navigationView.getMenu());
        // Checks are cleared across all submenus first, because items in different submenus are
        // not one checkable group, and the old check would stay otherwise.
        item.setChecked(true);

        Fragment fragment = null;
        int id = item.getItemId();

        // Tapping the destination already shown does no fragment transaction, so no duplicate
        // back-stack entry is made.
        if (id == currentMenuItem) {
            drawer.closeDrawer(GravityCompat.START);
            return false;
        } else {
            // Each of the 14 ids that menuNavBar adds has a branch here; an id without one would
            // leave fragment null for replaceFragment.
            if (id == Constanta.HOME) {
                fragment = homeFragment;
            } else if (id == Constanta.VISI_MISI) {
                fragment = visiMisiFragment;
            } else if (id == Constanta.NEWS) {
                fragment = newsFragment;
            } else if (id == Constanta.RELAWAN) {
                fragment = relawanFragment2;
            } else if (id == Constanta.LAPORAN_KAMPANYE) {
                fragment = kegiatanFragment;
            } else if (id == Constanta.PEMETAAN_SUARA) {
                fragment = wargaFragment;
            } else if (id == Constanta.PEMETAAN_SUARA_STAKEHOLDER) {
                fragment = pemetaanFragment;
            } else if (id == Constanta.TIM_SUKSES) {
                fragment = timSesFragment;
            } else if (id == Constanta.DATA_DUKUNGAN) {
                fragment = dukunganFragment;
            } else if (id == Constanta.ATRIBUT_KAMPANYE) {
                fragment = attributFragment;
            } else if (id == Constanta.REAL_COUNT) {
                fragment = realCountFragment;
            } else if (id == Constanta.PROFIL_SAYA) {
                fragment = profilFragment;
            } else if (id == Constanta.TENTANG) {
                fragment = tentangFragment;
            } else if (id == Constanta.PESAN) {
                fragment = pesanFragment;
            }

            // Stores the id as currentMenuItem, which drives the reselection check on the next
            // tap.
            replaceFragment(fragment, id);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
    }
}
