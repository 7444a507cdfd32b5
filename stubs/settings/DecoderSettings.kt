// Stands in for the decoder settings of the library behind codec.Decoder: the options it decodes with.
package settings

class DecoderSettings(val options: Any?)
