package com.ralvelor.s32ds.rcp.collateral.server.core;

import com.ralvelor.s32ds.rcp.collateral.ui.CollateralUI;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.SimpleFileServer;
import com.sun.net.httpserver.SimpleFileServer.OutputLevel;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Starts, once, the collateral server: the JDK's file server over the collateral folder,
 * on the loopback address at the port from {@link CollateralServerSettings}.
 */
public class CollateralServerStarterJob extends Job {

	public static final CollateralServerStarterJob INSTANCE = new CollateralServerStarterJob();

	private HttpServer server;

	private CollateralServerStarterJob() {
		super("Starting the collateral server");
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if (server == null) {
			try {
				InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), CollateralServerSettings.getPort());
				HttpServer started = SimpleFileServer.createFileServer(address, CollateralServerSettings.getFolder(), OutputLevel.NONE);
				started.start();
				server = started;
			} catch (RuntimeException e) {
				// The port is taken or the folder is missing: the next run tries again.
				return new Status(IStatus.ERROR, CollateralUI.BUNDLE_ID, "The collateral server did not start", e);
			}
		}
		return Status.OK_STATUS;
	}
}
