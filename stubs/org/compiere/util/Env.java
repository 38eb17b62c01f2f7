// Stand-in for ADempiere's Env: the context that the runner fills.
package org.compiere.util;

import java.util.Properties;

public class Env {
	private static final Properties ctx = new Properties();

	public static Properties getCtx() { return ctx; }

	public static int getAD_Client_ID(Properties ctx) { return Integer.parseInt(ctx.getProperty("#AD_Client_ID")); }
}
