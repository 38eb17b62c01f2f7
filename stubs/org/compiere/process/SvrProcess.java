// Stand-in for ADempiere's server process; main runs args[0] in a transaction.
package org.compiere.process;

import java.sql.Connection;
import org.compiere.util.*;

public abstract class SvrProcess {
	private String trxName = "SvrProcess_" + System.nanoTime();

	protected abstract void prepare();

	protected abstract String doIt() throws Exception;

	public String get_TrxName() { return trxName; }

	/**
	 * ADempiere's SvrProcess has no main; its framework calls prepare, then doIt.
	 */
	public static void main(String[] args) throws Exception {
		Env.getCtx().setProperty("#AD_Client_ID", "1000000");
		SvrProcess proceso = (SvrProcess) Class.forName(args[0]).getConstructor().newInstance();
		Connection conexion = Trx.get(proceso.trxName, true).getConnection();
		try {
			proceso.prepare();
			System.out.println(proceso.doIt());
			conexion.commit();
		} catch (Exception e) {
			conexion.rollback();
			System.out.println("Error: " + e.getMessage());
		}
	}
}
