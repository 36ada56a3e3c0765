package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRCompanyIdent;
import com.renvalor.hrinterfaces.IHRCompanyInfo;

public class HRCompanyInfo implements IHRCompanyInfo {

	private String companyId;
	private String description;

	public HRCompanyInfo(String cmp_id, String descr) {
		this.companyId = cmp_id;
		// The description is stored trimmed, and a null becomes empty.
		this.description = StringUtilities.emptyOrTrim(descr);
	}

	@Override
	public String getCompanyId() {
		return this.companyId;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public boolean hasFullDescription() {
		return !StringUtilities.isEmpty(this.description) && !StringUtilities.isEmpty(companyId);
	}

	@Override
	public String getFullDescription() {
		// The trim removes the padding left when one part is empty. Example: an empty description
		// with id "A1" gives "[A1]".
		return String.format("%s [%s]", description, companyId).trim();
	}

	@Override
	public IHRCompanyIdent getIdent() {
		return new HRCompanyIdent(companyId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write Key Fields.
		dest.writeString(this.companyId);
	}

	public static final Parcelable.Creator<IHRCompanyInfo> CREATOR = new Parcelable.Creator<IHRCompanyInfo>() {
		@Override
		public IHRCompanyInfo createFromParcel(Parcel source) {
			return Builder.createFromParcel(source);
		}

		@Override
		public IHRCompanyInfo[] newArray(int size) {
			return new IHRCompanyInfo[size];
		}
	};

	/**
	 * Builder che costruisce i Dati di una IHRCompanyInfo (ossia "ID Azienda" e "Descrizione")
	 * leggendo la Company dal Database.
	 */
	public static class Builder {

		/**
		 * These are shared static instances, so calls to createFromCompanyId that use them are
		 * synchronized on the Builder class.
		 */
		private static final HRCompany mCompany = new HRCompany();
		private static final errorInfo mErrInfo = new errorInfo();

		/**
		 * Costruisce e restituisce un oggetto a partire dall'ID Azienda.
		 * Cerca di recuperare e valorizzare anche la Descrizione; se fallisce la Descrizione rimane come stringa vuota
		 * e l'errore viene ignorato.
		 * @param cmp_id da inserire come Chiave nell'istanza di IHRCompanyInfo da restituire.
		 * @return Istanza con la sola chiave, oppure se possibile anche con la descrizione.
		 */
		public static IHRCompanyInfo createFromCompanyId(String cmp_id) {
			return createFromCompanyId(cmp_id, new errorInfo());
		}

		/**
		 * Costruisce e restituisce un oggetto a partire dall'ID Azienda.
		 * Cerca di recuperare e valorizzare anche la Descrizione; se fallisce la Descrizione rimane come stringa vuota
		 * e l'errore viene aggiunto a info.
		 * @param cmp_id da inserire come Chiave nell'istanza di IHRCompanyInfo da restituire.
		 * @param info Informazioni di errore generate durante la costruzione della IHRCompanyInfo.
		 * @return Istanza con la sola chiave, oppure se possibile anche con la descrizione.
		 */
		public static synchronized IHRCompanyInfo createFromCompanyId(String cmp_id, errorInfo info) {
			// The shared error holder is cleared first, so only errors from this lookup reach
			// info.
			mErrInfo.reset();
			mCompany.setCompany_id(cmp_id);
			if(mCompany.getByPrimaryKey(mErrInfo) && mErrInfo.isAllOk()) {
				return new HRCompanyInfo(mCompany.getCompany_id(),mCompany.getDescription());
			} else {
				info.add(mErrInfo);
				// Even when the lookup fails, the returned object still carries the requested id.
				return new HRCompanyInfo(mCompany.getCompany_id(),"");
			}
		}

		private static IHRCompanyInfo createFromParcel(Parcel source) {
			// Legge "ID Azienda".
			String companyId = source.readString();
			// Costruisce e restituisce oggetto.
			return createFromCompanyId(companyId);
		}
	}
}
