// Stands in for AppLovin's internal ad load listener (not served), which MultiArgRunnable kinds 17
// and 18 hand to the loader together with the loaded ads.
package app.handlers

interface AdCallback
