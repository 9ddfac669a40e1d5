/*
 * Holds the build version string that VersionCommand prints.
 */
package COM.pribefen.cdsdoc;

public class VersionIdent {
	public static String version =  "cdsdoc cdsdocUtils02.00-s015 03/18/03 08:57 buildhost.example";
}
