// Stand-in for ClientManager's logger: writes to standard error.
package com.taltevex.clientmanager;

public class CMLogger
{
	public static void logException(String msg, Exception e)
	{
		System.err.println(msg);
		e.printStackTrace();
	}
}
