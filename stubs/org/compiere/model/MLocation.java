// Stand-in for ADempiere's address.
package org.compiere.model;

@lombok.Setter
public class MLocation extends PO {
	String Address1, Postal, City;
	Integer C_Country_ID;
	@lombok.Getter
	Integer C_Location_ID;

	/**
	 * The id is ignored; ADempiere loads that record.
	 */
	public MLocation(java.util.Properties ctx, int C_Location_ID, String trxName) {
		super("C_Location", trxName);
	}
}
