// Stands in for DataStore's internal produceFile function (androidx.datastore, not public API): the
// preferences file that app.ads.LambdaDispatch kind 27 checks.
package core

typealias FileProvider = () -> java.io.File
