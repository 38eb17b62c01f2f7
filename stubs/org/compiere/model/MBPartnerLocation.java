// Stand-in for ADempiere's business partner location.
package org.compiere.model;

@lombok.Setter
public class MBPartnerLocation extends PO {
	String Name, Phone;
	Integer C_BPartner_ID, C_Location_ID, C_BPartner_Location_ID;

	/**
	 * The id is ignored; ADempiere loads that record.
	 */
	public MBPartnerLocation(java.util.Properties ctx, int C_BPartner_Location_ID, String trxName) {
		super("C_BPartner_Location", trxName);
	}
}
