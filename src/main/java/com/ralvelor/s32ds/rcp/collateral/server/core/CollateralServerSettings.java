package com.ralvelor.s32ds.rcp.collateral.server.core;

import java.nio.file.Path;

/**
 * Where the collateral server runs and what it serves, read from system properties
 * (eclipse.ini's -D lines set them), with fixed defaults.
 */
public class CollateralServerSettings {

	public static final String PORT_PROPERTY   = "collateral.server.port";
	public static final String FOLDER_PROPERTY = "collateral.server.folder";

	private CollateralServerSettings() {
	}

	public static int getPort() {
		return Integer.getInteger(PORT_PROPERTY, 8282);
	}

	/**
	 * The folder of collateral documents, as an absolute path.
	 */
	public static Path getFolder() {
		return Path.of(System.getProperty(FOLDER_PROPERTY, "collateral")).toAbsolutePath();
	}
}
