package br.com.galronor.taxi.drivermachine.obj.GCM;

/**
 * Screen that shows the available rides; while one is registered, they go to it instead of
 * bringing the main screen forward.
 */
public interface ISolicitacaoReceiver extends IMessageReceiver {
}
