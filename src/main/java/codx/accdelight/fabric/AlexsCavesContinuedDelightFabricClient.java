package codx.accdelight.fabric;

import net.fabricmc.api.ClientModInitializer;

/**
 * All registration is common, so the client entrypoint has nothing of its own.
 */
public class AlexsCavesContinuedDelightFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Nothing to register on the client.
    }
}
