// Stand-in for ADempiere's business partner.
package org.compiere.model;

@lombok.Setter
public class MBPartner extends PO {
	Integer C_Greeting_ID, C_BP_Group_ID, M_PriceList_ID;
	Boolean IsCustomer;
	String Name2, Value;
	@lombok.Getter
	String Name, TaxID;
	@lombok.Getter
	Integer C_BPartner_ID;

	/**
	 * Ignores the id; ADempiere loads that record.
	 */
	public MBPartner(java.util.Properties ctx, int C_BPartner_ID, String trxName) {
		super("C_BPartner", trxName);
	}
}
