/*
 * Returns the fixed string "neoforge" as the current target platform, with no runtime detection.
 */
package architectury_inject_storage_infuser_common_df287ea5225e4f6ebdf1724efada5aad_577434ef6d4846caa311601fb69932a0d6e7d61c17782109771e3d5ac15ff325StorageInfusercommon30devjar;

/**
 * Reports the platform this build targets.
 */
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
