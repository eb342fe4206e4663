/*
 * Runs Open Collateral twice against a temporary folder. The first run happens while a held socket
 * occupies the configured port, so the starter job is expected to end in error. The second run
 * happens after the socket is released, and the retry is expected to start the server and serve
 * the folder's files.
 */
package com.ralvelor.s32ds.rcp.collateral.ui.intro.actions;

import static org.junit.Assert.*;

import com.ralvelor.s32ds.rcp.collateral.server.core.CollateralServerSettings;
import com.ralvelor.s32ds.rcp.collateral.server.core.CollateralServerStarterJob;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * Runs Open Collateral as the Welcome page does, against a temporary collateral folder.
 */
public class OpenCollateralActionTest {

	@Test
	public void startsTheServerOnceThePortIsFree() throws Exception {
		Path folder = Files.createTempDirectory("collateral");
		Files.writeString(folder.resolve("guide.html"), "<p>guide</p>");
		Files.writeString(folder.resolve("notes.txt"), "release notes");
		System.setProperty(CollateralServerSettings.FOLDER_PROPERTY, folder.toString());
		CollateralServerStarterJob job = CollateralServerStarterJob.INSTANCE;
		// Port 0 lets the system pick a free loopback port, and keeping this socket open holds
		// that port, so the server's bind to the same port has to fail.
		try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty(CollateralServerSettings.PORT_PROPERTY, String.valueOf(taken.getLocalPort()));
			new OpenCollateralAction().run(null, null);
			job.join();
			assertEquals(IStatus.ERROR, job.getResult().getSeverity());
		}
		// The socket is closed by now, and the failed first run left the job's server unset, so
		// this run tries again on the freed port.
		new OpenCollateralAction().run(null, null);
		job.join();
		assertTrue(job.getResult().isOK());
		String index = read("/");
		assertTrue(index, index.contains("href=\"guide.html\"") && index.contains("href=\"notes.txt\""));
		assertEquals("release notes", read("/notes.txt"));
	}

	private static String read(String path) throws Exception {
		try (InputStream in = URI.create("http://localhost:" + CollateralServerSettings.getPort() + path).toURL().openStream()) {
			return new String(in.readAllBytes());
		}
	}
}
