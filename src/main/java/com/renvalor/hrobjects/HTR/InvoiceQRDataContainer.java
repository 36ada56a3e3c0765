/*
 * Reads the JSON text of an invoice QR code into a company's VAT number, name, municipality and
 * country. The first two sit in one nested object and the address fields sit one level deeper, and
 * the JSON_ constants give the key at each level.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceQRDataContainer {
	public static final String JSON_COMPANY_DATA = "anag";
	public static final String JSON_VAT_NUMBER = "piva";
	public static final String JSON_NAME = "denom";
	public static final String JSON_FISCAL_ADRESS = "domFisc";
	public static final String JSON_MUNICIPALITY = "com";
	public static final String JSON_ADRESS_COUNTRY = "naz";


	private String vatNumber;
	private String companyName;
	private String location;
	private String country;

	public String getVatNumber() {
		return vatNumber;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getLocation() {
		return location;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * Every key is read with a strict getter, so a missing object or string makes org.json throw
	 * JSONException and no container is returned.
	 */
	public static InvoiceQRDataContainer parseQRString(String rawJSON) throws JSONException {
		InvoiceQRDataContainer container = new InvoiceQRDataContainer(); //returned result of parsing for this QR type

		JSONObjectExt json = new JSONObjectExt(rawJSON);
		JSONObject companyData = json.getJSONObject(JSON_COMPANY_DATA); //company data container
		container.vatNumber = companyData.getString(JSON_VAT_NUMBER);
		container.companyName = companyData.getString(JSON_NAME);


		JSONObject fiscalAdressData = companyData.getJSONObject(JSON_FISCAL_ADRESS); //fiscal adress data container
		container.location = fiscalAdressData.getString(JSON_MUNICIPALITY);
		container.country = fiscalAdressData.getString(JSON_ADRESS_COUNTRY);

		return container;
	}

}
