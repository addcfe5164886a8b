package br.com.galronor.taxi.drivermachine.obj.GCM;

/**
 * Support point ("ponto de apoio") screen: gets support point pushes and position reports.
 */
public interface IPontoApoioReceiver extends IMessageReceiver {
}
