/*
 * NeoForge entry point: when the loader constructs it, the shared initialization runs.
 */
package raldarel.storage_infuser.neoforge;

import raldarel.storage_infuser.Storage_infuser;

import net.neoforged.fml.common.Mod;

@Mod(Storage_infuser.MOD_ID)
public final class Storage_infuserNeoForge {
    public Storage_infuserNeoForge() {
        Storage_infuser.init();
    }
}
