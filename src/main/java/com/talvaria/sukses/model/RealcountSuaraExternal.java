/*
 * One external vote entry: a label, a vote count kept as a string, and links to its own id and the
 * owning count record. It travels inside RealCount's external list, which rebuilds entries through
 * CREATOR, so the parcel field order must stay the same on both sides.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RealcountSuaraExternal implements Parcelable {
	private String id;
	private String suara_external;
	private String jumlah_suara;
	private String id_realcount;

	/**
	 * The only public constructor; id and id_realcount stay null until their setters are called.
	 */
	public RealcountSuaraExternal(String suara_external, String jumlah_suara) {
		this.suara_external = suara_external;
		this.jumlah_suara = jumlah_suara;
	}

	/**
	 * Reads id, suara_external, jumlah_suara, id_realcount, the same order writeToParcel uses.
	 */
	protected RealcountSuaraExternal(Parcel in) {
		id = in.readString();
		suara_external = in.readString();
		jumlah_suara = in.readString();
		id_realcount = in.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSuara_external() {
		return suara_external;
	}

	public void setSuara_external(String suara_external) {
		this.suara_external = suara_external;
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
		// Null fields are written as null strings and come back as null.
		dest.writeString(id);
		dest.writeString(suara_external);
		dest.writeString(jumlah_suara);
		dest.writeString(id_realcount);
	}

	/**
	 * RealCount passes this to createTypedArrayList when rebuilding its external vote list.
	 */
	public static final Creator<RealcountSuaraExternal> CREATOR = new Creator<RealcountSuaraExternal>() {
		@Override
		public RealcountSuaraExternal createFromParcel(Parcel in) {
			return new RealcountSuaraExternal(in);
		}

		@Override
		public RealcountSuaraExternal[] newArray(int size) {
			return new RealcountSuaraExternal[size];
		}
	};
}
