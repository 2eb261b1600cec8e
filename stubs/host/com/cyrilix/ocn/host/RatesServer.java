package com.cyrilix.ocn.host;

import com.cyrilix.ocn.util.ApiEndpoints;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

/**
 * Stand-in for the two price APIs that util.ApiEndpoints names: the coin ticker
 * (GET /v1/ticker/{coin}/) and the exchange rates (GET /v2/exchange-rates?currency=X). It listens
 * on a free loopback port and computes every answer from a table (rates.json beside it): each
 * currency's units per US dollar, and each coin's figures with its USD price.
 */
public class RatesServer {
    private final HttpServer server;
    private final JSONObject usdRates;
    private final JSONObject coins;

    public RatesServer(Path table) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(table), StandardCharsets.UTF_8));
        usdRates = data.getJSONObject("usd_rates");
        coins = data.getJSONObject("coins");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/ticker/", this::ticker);
        server.createContext("/v2/exchange-rates", this::exchangeRates);
        server.start();
    }

    /**
     * Points ApiEndpoints' URL fields, the app's setting for its APIs, at this server.
     */
    public void pointEndpoints() {
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        ApiEndpoints.coinMarketCapUrl = base + "/v1/ticker/bitcoin-cash/";
        ApiEndpoints.coinbaseUsdRatesUrl = base + "/v2/exchange-rates?currency=USD";
        ApiEndpoints.coinbaseBtcRatesUrl = base + "/v2/exchange-rates?currency=BTC";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers a one-element array with the coin's figures, its id, and its price in BTC.
     */
    private void ticker(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/v1/ticker/".length()).replace("/", "");
        JSONObject coin = coins.optJSONObject(id);
        if (coin == null) {
            respond(exchange, 404, "{\"error\":\"id not found\"}");
            return;
        }
        try {
            JSONObject answer = new JSONObject(coin.toString());
            answer.put("id", id);
            // Unlike a live ticker's quoted price, price_btc here is derived from the table: a
            // price_usd of 400 times a BTC rate of 0.0001 per USD gives 0.04.
            BigDecimal priceBtc = new BigDecimal(coin.getString("price_usd")).multiply(new BigDecimal(usdRates.getString("BTC")));
            answer.put("price_btc", priceBtc.stripTrailingZeros().toPlainString());
            respond(exchange, 200, new JSONArray().put(answer).toString());
        } catch (JSONException e) {
            respond(exchange, 500, "{\"error\":\"bad table\"}");
        }
    }

    /**
     * Answers every currency's rate against the requested one: its units per USD divided by the
     * requested currency's units per USD.
     */
    private void exchangeRates(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String currency = query != null && query.startsWith("currency=") ? query.substring("currency=".length()) : "";
        if (!usdRates.has(currency)) {
            respond(exchange, 400, "{\"errors\":[{\"id\":\"invalid_request\",\"message\":\"Invalid currency\"}]}");
            return;
        }
        try {
            BigDecimal base = new BigDecimal(usdRates.getString(currency));
            JSONObject rates = new JSONObject();
            for (Iterator<String> codes = usdRates.keys(); codes.hasNext(); ) {
                String code = codes.next();
                // Each rate is a cross rate from the fixed table, rounded to 16 significant
                // digits: with BTC at 0.0001 and EUR at 0.9 per USD, currency=BTC gives EUR 9000.
                BigDecimal rate = new BigDecimal(usdRates.getString(code)).divide(base, MathContext.DECIMAL64);
                rates.put(code, rate.stripTrailingZeros().toPlainString());
            }
            JSONObject data = new JSONObject().put("currency", currency).put("rates", rates);
            respond(exchange, 200, new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            respond(exchange, 500, "{\"error\":\"bad table\"}");
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
