package br.com.galronor.taxi.drivermachine.obj.GCM;

/**
 * Marks the screens that follow the network state (no-network bar).
 */
public interface INetworkStatusChangeReceiver {
}
