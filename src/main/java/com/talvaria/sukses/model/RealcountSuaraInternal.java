/*
 * One internal vote entry: a label, a vote count stored as a string, and ids for itself and the
 * owning count record. It can be built empty or with label and count, and travels inside
 * RealCount's internal list, which rebuilds entries through CREATOR, so the parcel field order
 * must match on both sides.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RealcountSuaraInternal implements Parcelable {

	private String id;
	private String suara_internal;
	private String jumlah_suara;
	private String id_realcount;

	/**
	 * Leaves every field null, for callers that fill the entry through setters.
	 */
	public RealcountSuaraInternal() {
	}

	/**
	 * Sets only label and count; id and id_realcount stay null until set.
	 */
	public RealcountSuaraInternal(String suara_internal, String jumlah_suara) {
		this.suara_internal = suara_internal;
		this.jumlah_suara = jumlah_suara;
	}

	/**
	 * Reads the four strings in the same order writeToParcel writes them.
	 */
	protected RealcountSuaraInternal(Parcel in) {
		id = in.readString();
		suara_internal = in.readString();
		jumlah_suara = in.readString();
		id_realcount = in.readString();
	}

	/**
	 * RealCount passes this to createTypedArrayList to rebuild its internal vote list.
	 */
	public static final Creator<RealcountSuaraInternal> CREATOR = new Creator<RealcountSuaraInternal>() {
		@Override
		public RealcountSuaraInternal createFromParcel(Parcel in) {
			return new RealcountSuaraInternal(in);
		}

		@Override
		public RealcountSuaraInternal[] newArray(int size) {
			return new RealcountSuaraInternal[size];
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSuara_internal() {
		return suara_internal;
	}

	public void setSuara_internal(String suara_internal) {
		this.suara_internal = suara_internal;
	}

	public String getJumlah_suara() {
		return jumlah_suara;
	}

	public void setJumlah_suara(String jumlah_suara) {
		this.jumlah_suara = jumlah_suara;
	}

	public String getId_realcount() {
		return id_realcount;
	}

	public void setId_realcount(String id_realcount) {
		this.id_realcount = id_realcount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(suara_internal);
		dest.writeString(jumlah_suara);
		dest.writeString(id_realcount);
	}
}
