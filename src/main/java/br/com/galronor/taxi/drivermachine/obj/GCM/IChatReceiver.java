package br.com.galronor.taxi.drivermachine.obj.GCM;

/**
 * Chat screen: gets chat pushes directly.
 */
public interface IChatReceiver extends IMessageReceiver {
}
