/*
 * Carries one request for the registration data (driver id and position) and its reply, and keeps
 * the last reply on the device. The reply type lists documents to photograph, centrals, vehicle
 * types and colours, each starting as an empty array. carregar and salvar go through
 * ArmazenamentoSetup, so every caller shares one cached instance and salvar writes it as JSON
 * under the class name. The two map builders index vehicle types by id and colours by hex code for
 * lookups.
 */
package br.com.galronor.taxi.drivermachine.obj.json;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.obj.DefaultObj;
import br.com.galronor.taxi.drivermachine.obj.shared.ArmazenamentoSetup;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Registration data: documents to photograph, centrals, vehicle types and colours.
 */
public class ObterDadosCadastroObj extends DefaultObj {

    /**
     * Request fields, set through the setters before the call; latitude and longitude are boxed,
     * so they stay null when not set.
     */
    private String taxista_id;
    private Double latitude;
    private Double longitude;
    /**
     * No code here assigns the reply, so getResponse returns null until it is filled from outside.
     */
    private ObterDadosCadastroJson response;

    public void setTaxistaId(String taxistaId) {
        this.taxista_id = taxistaId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public ObterDadosCadastroJson getResponse() {
        return response;
    }

    public static class ObterDadosCadastroJson implements Serializable {
        /**
         * Each list starts as an empty array, so a cache loaded from the "{}" default iterates
         * zero times instead of failing. The Gson in ArmazenamentoSetup stores these fields under
         * their own names, so renaming one orphans the saved value.
         */
        private Documento[] documentos = new Documento[0];
        private GrupoBandeira[] grupo_bandeiras = new GrupoBandeira[0];
        private Veiculo[] veiculos = new Veiculo[0];
        private VeiculoCor[] veiculos_cores = new VeiculoCor[0];

        /**
         * The local cache of the last data received; empty before the first.
         */
        public static ObterDadosCadastroJson carregar(Context context) {
            // Returns the process-wide shared instance, so a change made to it is seen by every
            // caller even before salvar runs.
            return ArmazenamentoSetup.carregar(context, ObterDadosCadastroJson.class);
        }

        public void salvar(Context context) {
            // The write goes through SharedPreferences apply, so it finishes in the background;
            // the in-memory object is already the shared one, so nothing else needs updating.
            ArmazenamentoSetup.salvar(context, this);
        }

        public Documento[] getDocumentos() {
            return documentos;
        }

        public void setDocumentos(Documento[] documentos) {
            // Replaces the whole array; the map builders below iterate it, so pass an array rather
            // than null.
            this.documentos = documentos;
        }

        public GrupoBandeira[] getGrupo_bandeiras() {
            return grupo_bandeiras;
        }

        public void setGrupo_bandeiras(GrupoBandeira[] grupo_bandeiras) {
            this.grupo_bandeiras = grupo_bandeiras;
        }

        public Veiculo[] getVeiculos() {
            return veiculos;
        }

        public void setVeiculos(Veiculo[] veiculos) {
            this.veiculos = veiculos;
        }

        public VeiculoCor[] getVeiculos_cores() {
            return veiculos_cores;
        }

        public void setVeiculos_cores(VeiculoCor[] veiculos_cores) {
            this.veiculos_cores = veiculos_cores;
        }

        /**
         * Builds a new map from each colour's hex code to its name on every call, and a code that
         * appears twice keeps the later name. Example: one colour with cor "Preto" and hexadecimal
         * "#000000" gives {"#000000" → "Preto"}; an empty array gives an empty map.
         */
        public HashMap<String, String> getVeiculos_coresHexaToNomeMap() {
            HashMap<String, String> mapa = new HashMap<>();
            for (VeiculoCor cor : veiculos_cores) {
                mapa.put(cor.hexadecimal, cor.cor);
            }
            return mapa;
        }

        /**
         * Indexes vehicle types by id in a fresh map; a repeated id keeps the last vehicle, and an
         * entry without an id sits under 0, the int default.
         */
        public HashMap<Integer, Veiculo> getVeiculosIdToVeiculosMap() {
            HashMap<Integer, Veiculo> mapa = new HashMap<>();
            for (Veiculo veiculo : veiculos) {
                mapa.put(veiculo.id, veiculo);
            }
            return mapa;
        }

        /**
         * A document to photograph; tipo is the photo-type code sent with the photo.
         */
        public static class Documento implements Serializable {
            private String tipo;
            private String nome;

            public String getTipo() {
                return tipo;
            }

            public String getNome() {
                return nome;
            }
        }

        /**
         * A central the driver can register with.
         */
        public static class GrupoBandeira implements Serializable {
            private int id;
            private String cidade;
            private String uf;

            public int getId() {
                return id;
            }

            public String getCidade() {
                return cidade;
            }

            public String getUf() {
                return uf;
            }
        }

        /**
         * A vehicle type; icone_url points to an SVG.
         */
        public static class Veiculo implements Serializable {
            private int id;
            private String nome;
            private boolean exigir_cor;
            private String icone_url;

            public int getId() {
                return id;
            }

            public String getNome() {
                return nome;
            }

            public boolean isExigir_cor() {
                return exigir_cor;
            }

            public String getIcone_url() {
                return icone_url;
            }
        }

        /**
         * A vehicle colour; hexadecimal in the "#rrggbb" form.
         */
        public static class VeiculoCor implements Serializable {
            private String cor;
            private String hexadecimal;

            public String getCor() {
                return cor;
            }

            public String getHexadecimal() {
                return hexadecimal;
            }
        }
    }
}
