package belvira;

/**
 * Facts about the platform the library runs on.
 */
public final class Platform {
	private Platform() {
	}

	public static boolean isWindows() {
		// Matches on the prefix only, ignoring case.
		return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}

	public static boolean is64Bit() {
		// Matches names such as amd64 and aarch64.
		return System.getProperty("os.arch", "").contains("64");
	}
}
