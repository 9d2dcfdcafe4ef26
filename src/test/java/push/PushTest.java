/*
 * Runs a local HTTP server as the SNS endpoint and checks which SNS actions SnsRegistrationService
 * sends, and in what order. The server reads each form-encoded request body and records its Action
 * parameter. It replies with canned XML: a NotFound error for GetEndpointAttributes, a new
 * endpoint ARN for CreatePlatformEndpoint, and a subscription ARN for anything else. The service
 * is expected to recreate the endpoint and then subscribe it.
 */
package push;

import static org.junit.Assert.assertEquals;

import com.amazonaws.services.sns.AmazonSNSClient;
import com.sun.net.httpserver.HttpServer;
import com.talnetix.newera.hongkong.main;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Registration against a local SNS that has deleted the stored endpoint: it answers NotFound for it.
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String NOT_FOUND = "<ErrorResponse><Error><Type>Sender</Type><Code>NotFound</Code>"
            + "<Message>Endpoint does not exist</Message></Error><RequestId>1</RequestId></ErrorResponse>";
    private static final String CREATED = "<CreatePlatformEndpointResponse><CreatePlatformEndpointResult>"
            + "<EndpointArn>arn:endpoint</EndpointArn></CreatePlatformEndpointResult></CreatePlatformEndpointResponse>";
    private static final String SUBSCRIBED = "<SubscribeResponse><SubscribeResult>"
            + "<SubscriptionArn>arn:subscription</SubscriptionArn></SubscribeResult></SubscribeResponse>";

    @Test
    public void aDeletedEndpointIsCreatedAgainAndSubscribed() throws Exception {
        List<String> actions = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port, which is read back below through
        // getAddress.
        HttpServer sns = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        sns.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The regex matches "Action=" at the start or after an "&", so replaceAll keeps only
            // group 2; "Action=Subscribe&Version=x" becomes "Subscribe", and a body without an
            // Action is kept whole.
            String action = request.replaceAll("(^|.*&)Action=(\\w+).*", "$2");
            actions.add(action);
            String reply = action.equals("GetEndpointAttributes") ? NOT_FOUND
                    : action.equals("CreatePlatformEndpoint") ? CREATED : SUBSCRIBED;
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // Reference comparison works because reply is the NOT_FOUND constant itself when it is
            // chosen; the 404 status makes the client treat that reply as an error.
            exchange.sendResponseHeaders(reply == NOT_FOUND ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        sns.start();
        try {
            Robolectric.setupActivity(main.class);
            // register stores the credentials and ARNs, and its client is then pointed at the
            // local server through the private static field.
            SnsRegistrationService.register("sender", "key", "secret", "arn:platform", "arn:topic");
            Field client = SnsRegistrationService.class.getDeclaredField("snsClient");
            client.setAccessible(true);
            ((AmazonSNSClient) client.get(null)).setEndpoint("http://" + InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + sns.getAddress().getPort());
            // onHandleIntent runs directly on this thread with a null intent, so all three
            // requests finish before the assertion.
            Robolectric.buildService(SnsRegistrationService.class).create().get().onHandleIntent(null);
            assertEquals(List.of("GetEndpointAttributes", "CreatePlatformEndpoint", "Subscribe"), actions);
        } finally {
            // Runs in finally with a delay of 0, so the server stops at once even when the
            // assertion fails.
            sns.stop(0);
        }
    }
}
