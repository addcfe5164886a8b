/*
 * Holds the value that the "tipo" key of a push's data takes for each push category;
 * MessagingService switches on these and PushObjFactory.isPontoApoioPush compares against one. It
 * also exposes the ride status code for waiting for acceptance.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import br.com.galronor.taxi.drivermachine.obj.enumerator.StatusSolicitacaoEnum;

public class GCMConstants {

    /**
     * This is read from StatusSolicitacaoEnum when the class loads, so it is not a compile-time
     * constant. Unlike the literal GCM_TIPO_ values, it cannot be used as a switch case label.
     */
    public static final String GCM_STATUS_SOLICITACAO_AGUARDANDO_ACEITE = StatusSolicitacaoEnum.AGUARDANDO_ACEITE.getData();

    //region CATEGORIAS DE PUSH (valor da chave "tipo" dos dados do push)
    public static final String GCM_TIPO_CHAT = "chat";
    public static final String GCM_TIPO_STATUS_CORRIDA = "status_corrida";
    public static final String GCM_TIPO_PONTO_APOIO = "ponto_apoio";
    public static final String GCM_TIPO_MENSAGEM_ALERTA = "mensagem_alerta";
    public static final String GCM_TIPO_LOG_CORRIDA = "log_corrida";
    public static final String GCM_TIPO_ATUALIZAR_CONFIGURACAO = "atualizar_configuracao";
    public static final String GCM_TIPO_PING = "ping";
    public static final String GCM_TIPO_CORRIDA_DISPONIVEL = "corrida_disponivel";
    public static final String GCM_TIPO_ATUALIZAR_CORRIDA = "atualizar_corrida";
    public static final String GCM_TIPO_OPERACAO_CREDITO = "operacao_credito";
    public static final String GCM_TIPO_CREDITOS_INSUFICIENTES = "creditos_insuficientes";
    public static final String GCM_TIPO_ATUALIZAR_APP = "atualizar_app";
    //endregion
}
