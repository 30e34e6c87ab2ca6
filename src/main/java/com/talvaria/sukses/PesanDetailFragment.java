/*
 * Shows one message taken from the hosting activity's intent extra "pesan". If that message is
 * unread, it posts its pesan_penerima_id to the pesanpenerima endpoint while a progress dialog is
 * shown. It must be hosted by DetailActivity, because onCreateView casts the activity to set the
 * title.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvaria.sukses.model.Pesan;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class PesanDetailFragment extends Fragment {

    @BindView(R.id.judul_pesan)
    TextView judulPesan;
    @BindView(R.id.detail_pesan)
    TextView detailPesan;

    private Unbinder unbinder;
    ApiService apiService = new ApiService();
    DetailActivity activity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pesan_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (DetailActivity) getActivity();
        activity.updateTitle("Detail Command Center");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The message comes from the activity's intent, not from fragment arguments, so the
        // launching intent must carry a Pesan under "pesan", as PesanFragment puts it.
        Pesan pesan = (Pesan) getActivity().getIntent().getExtras().get("pesan");
        judulPesan.setText(pesan.getJudul());
        detailPesan.setText(pesan.getPesan());
        // Only unread messages, where sudah_dibaca is "0", trigger the post; opening an already
        // read message sends nothing.
        if (pesan.getSudah_dibaca().equals("0")) {
            updatePesanPenerima(pesan.getPesan_penerima_id());
        }
    }

    private void updatePesanPenerima(String idPesanPenerima) {
        final ProgressDialog dialog = new DialogUtil().progressDialog(getActivity());
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id",idPesanPenerima);
        apiService.postRequest(getActivity(), "https://api.server.example/test/index.php/api/pesanpenerima/index_post",
                map, new ApiService.VolleyCallback() {
            // Both outcomes only close the dialog; the reply is not read, and the text on screen
            // stays as it is.
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
            }

            @Override
            public void onError(Object result) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound TextView fields are null and must not be used.
        unbinder.unbind();
    }
}
