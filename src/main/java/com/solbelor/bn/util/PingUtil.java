/*
 * Measures round-trip time to a host by running the system ping command on a background thread
 * that the constructor starts. Callers poll getIsDone and then read getTime, which holds the
 * integer average in milliseconds, or stays 3000 if no summary line was parsed.
 */
package com.solbelor.bn.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingUtil
{
	private String addr;
	private volatile int time = 3000;
	private volatile boolean isDone = false;

	public boolean getIsDone()
	{
		return isDone;
	}

	public int getTime()
	{
		return time;
	}

	public static PingUtil Ping(String addr)
	{
		return new PingUtil(addr);
	}

	public PingUtil(String addr)
	{
		this.addr = addr;
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				pingThread();
			}
		});
		thread.start();
	}

	private void pingThread()
	{
		Process p = null;
		try
		{
			p = Runtime.getRuntime().exec("ping -c 2 -w 3 " + this.addr);
			BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String str;
			while ((str = buf.readLine()) != null)
			{
				// Summary line: "rtt min/avg/max/mdev = a/b/c/d ms"; take the integer part of avg
				if (str.contains("avg"))
				{
					// For "rtt min/avg/max/mdev = 12.3/45.6/78.9/1.2 ms" the search from index 20
					// skips the header slashes, i lands after 12.3, j on the dot of 45.6, and time
					// becomes 45.
					int i = str.indexOf("/", 20);
					int j = str.indexOf(".", i);
					time = (int) Float.parseFloat(str.substring(i + 1, j));
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Destroying the process also closes its streams.
			if (p != null) p.destroy();
			// Set in finally so pollers stop waiting even when the command or parsing fails.
			isDone = true;
		}
	}
}
