package br.com.galronor.taxi.drivermachine.obj.GCM;

/**
 * Screen that gets MessageController's data (polling results, pushes, new token). Implemented by
 * activities: MessageController casts receivers to Context.
 */
public interface IMessageReceiver {

    /**
     * The type of dado depends on the event: a polling result, a push or a new token.
     */
    void notificationCallback(Object dado);
}
