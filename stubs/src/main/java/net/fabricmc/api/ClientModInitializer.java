// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer.
package net.fabricmc.api;

/** The "client" entrypoint: run once when the client starts. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
