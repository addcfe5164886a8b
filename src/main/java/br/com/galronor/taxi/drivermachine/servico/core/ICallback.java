package br.com.galronor.taxi.drivermachine.servico.core;

import java.io.Serializable;

/**
 * Result of a service call: obj is the parsed reply (same class as the request) or null on
 * failure; mensagem is the server's or the error's text.
 */
public interface ICallback {
    /**
     * BaseService calls this on the main thread for every call, failures included.
     */
    void callback(String mensagem, Serializable obj);
}
