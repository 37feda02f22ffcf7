/*
 * Holds one process-wide Google Play services client for the Places geo-data API and passes its
 * connection events to a single listener. getInstance creates the manager on first use, and its
 * constructor builds the client from the application context. Callers then connect and disconnect
 * through this class. Both the suspension and the failure callbacks ask the same client to
 * reconnect, and only failure also notifies the listener.
 */
package am.ggtaxi.main.ggdriver.manager;

import am.ggtaxi.main.ggdriver.DriverApplication;
import am.ggtaxi.main.ggdriver.listener.GoogleApiClientListener;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;

public class GoogleApiClientManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Volatile so that the double-checked locking in getInstance never gives another thread a
     * partly constructed manager.
     */
    private static volatile GoogleApiClientManager instance;
    public GoogleApiClient googleApiClient;
    private GoogleApiClientListener googleApiClientListener;

    private GoogleApiClientManager() {
        initGoogleApiClient();
    }

    public static GoogleApiClientManager getInstance(){
        if(null == instance) {
            synchronized (GoogleApiClientManager.class){
                if(null == instance) instance= new GoogleApiClientManager();
            }
        }
        return instance;
    }

    public void initGoogleApiClient() {
        // Builds the client at most once; later calls, including those from the reconnect
        // callbacks, leave the existing client untouched.
        if (null == googleApiClient) {
            googleApiClient = new GoogleApiClient.Builder(DriverApplication.Companion.applicationContext())
                    .addApi(Places.GEO_DATA_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    public void connectGoogleApiClient(){
        // Connects only when not already connected, so repeated calls do not restart a live
        // connection.
        if(null != googleApiClient && !googleApiClient.isConnected()){
            googleApiClient.connect();
        }
    }

    public void closeGoogleApiClient() {
        if(null != googleApiClient && googleApiClient.isConnected()){
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if(googleApiClient.isConnected() && null != googleApiClientListener){
            googleApiClientListener.googleApiConnected();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Retries by reconnecting the same client; no listener is told about a suspension.
        initGoogleApiClient();
        googleApiClient.reconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        initGoogleApiClient();
        googleApiClient.reconnect();
        if (null != googleApiClientListener) googleApiClientListener.googleApeConnectFailed();
    }

    /**
     * Only one listener is kept: each call replaces the previous one, and passing null stops
     * notifications.
     */
    public void addGoogleApiClientListener(GoogleApiClientListener googleApiClientListener) {
        this.googleApiClientListener = googleApiClientListener;
    }
}
