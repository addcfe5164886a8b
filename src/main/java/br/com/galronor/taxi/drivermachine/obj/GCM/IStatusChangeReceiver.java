package br.com.galronor.taxi.drivermachine.obj.GCM;

/**
 * Screen that follows the driver's and the ride's status; while one is in the foreground, ride
 * pushes are not turned into notifications.
 */
public interface IStatusChangeReceiver extends IMessageReceiver {
}
