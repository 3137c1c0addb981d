/*
 * Converts the two AES streaming AEAD flavors, CTR-HMAC and GCM-HKDF, between Tink parameter and
 * key objects and their protobuf serializations. The mode field picks the flavor separately inside
 * each method. b builds a key template from parameters and d parses one back. c builds key data
 * from a key and f parses it back. Every emitted serialization uses RAW output prefix, and the
 * nested params proto is converted by StreamingParamsHelper for CTR and StreamingKeyHelper for
 * GCM. The static Android accessors for Configuration color mode, Insets edges and the
 * back-dispatcher cast share no state with the crypto methods.
 */
package app.crypto.streaming;

import android.content.res.Configuration;
import android.graphics.Insets;
import android.window.OnBackInvokedDispatcher;

import com.google.common.util.concurrent.j0_2;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.c0_2;
import com.google.crypto.tink.internal.e0_2;
import com.google.crypto.tink.internal.h;
import com.google.crypto.tink.internal.j_2;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.f2_2;
import com.google.crypto.tink.shaded.protobuf.p;
import com.google.crypto.tink.shaded.protobuf.q_2;

import java.security.GeneralSecurityException;

import app.bytes.ImmutableBytes;
import keys.AesCtrHmacStreamingKey;
import keys.AesCtrHmacStreamingParameters;
import keys.AesGcmHkdfStreamingKey;
import keys.AesGcmHkdfStreamingParameters;
import app.executor.MediaPeriodArray;
import proto.AesCtrHmacStreamingKeyProto;
import proto.AesCtrHmacStreamingParamsProto;
import proto.AesGcmHkdfStreamingKeyProto;
import proto.AesGcmHkdfStreamingParamsProto;
import proto.AesStreamingKeyProto;
import proto.DerivedKeyParams;
import proto.HashTypeProto;
import proto.KeyMaterialType;
import proto.KeyProtoBuilder;
import proto.OutputPrefixType;

public final class AesStreamingKeyManager implements e0_2, c0_2, j_2, h {

    // Selects which serializer or parser this instance acts as
    public final int mode;

    public AesStreamingKeyManager(int mode) {
        this.mode = mode;
    }

    /**
     * These static helpers only read or write a public platform field, so a null argument throws
     * NullPointerException.
     */
    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static int getLeftInset(Insets insets) {
        return insets.left;
    }

    /**
     * A non-null object that is not an OnBackInvokedDispatcher throws ClassCastException, and null
     * passes through as null.
     */
    public static OnBackInvokedDispatcher asOnBackInvokedDispatcher(Object dispatcher) {
        return (OnBackInvokedDispatcher) dispatcher;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static int getTopInset(Insets insets) {
        return insets.top;
    }

    public static int getRightInset(Insets insets) {
        return insets.right;
    }

    public static int getBottomInset(Insets insets) {
        return insets.bottom;
    }

    @Override
    public ProtoParametersSerialization b(Parameters parameters) throws GeneralSecurityException {
        // The parameters must be of the branch's concrete type or the cast throws
        // ClassCastException, for example GCM parameters given to a mode 0 instance.
        switch (this.mode) {
            case 0:
                AesCtrHmacStreamingParameters ctrParameters = (AesCtrHmacStreamingParameters) parameters;
                KeyProtoBuilder ctrTemplateBuilder = AesStreamingKeyProto.newBuilder();
                ctrTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey");
                f2_2 ctrFormatBuilder = AesCtrHmacStreamingParamsProto.newBuilder();
                // Only the key size is set directly on the format message; the remaining settings
                // come from StreamingParamsHelper.toParamsProto.
                int ctrKeySize = ctrParameters.keySizeBytes;
                ctrFormatBuilder.e();
                AesCtrHmacStreamingParamsProto.setKeySize((AesCtrHmacStreamingParamsProto) ctrFormatBuilder.b, ctrKeySize);
                HashTypeProto ctrParamsProto = StreamingParamsHelper.toParamsProto(ctrParameters);
                ctrFormatBuilder.e();
                AesCtrHmacStreamingParamsProto.setParams((AesCtrHmacStreamingParamsProto) ctrFormatBuilder.b, ctrParamsProto);
                // The finished format message becomes the template's value, and d reads it back
                // with AesCtrHmacStreamingParamsProto.parseFrom, so both sides must use the same
                // message type.
                ctrTemplateBuilder.setValue(((AesCtrHmacStreamingParamsProto) ctrFormatBuilder.a()).d());
                ctrTemplateBuilder.setOutputPrefixType(OutputPrefixType.RAW);
                return ProtoParametersSerialization.create((AesStreamingKeyProto) ctrTemplateBuilder.a());

            default:
                // Same shape as the CTR branch, but with the GCM type URL, the GCM format message
                // and StreamingKeyHelper for the nested params.
                AesGcmHkdfStreamingParameters gcmParameters = (AesGcmHkdfStreamingParameters) parameters;
                KeyProtoBuilder gcmTemplateBuilder = AesStreamingKeyProto.newBuilder();
                gcmTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey");
                f2_2 gcmFormatBuilder = AesGcmHkdfStreamingParamsProto.newBuilder();
                int gcmKeySize = gcmParameters.keySizeBytes;
                gcmFormatBuilder.e();
                AesGcmHkdfStreamingParamsProto.setKeySize((AesGcmHkdfStreamingParamsProto) gcmFormatBuilder.b, gcmKeySize);
                DerivedKeyParams gcmParamsProto = StreamingKeyHelper.toParamsProto(gcmParameters);
                gcmFormatBuilder.e();
                AesGcmHkdfStreamingParamsProto.setParams((AesGcmHkdfStreamingParamsProto) gcmFormatBuilder.b, gcmParamsProto);
                gcmTemplateBuilder.setValue(((AesGcmHkdfStreamingParamsProto) gcmFormatBuilder.a()).d());
                gcmTemplateBuilder.setOutputPrefixType(OutputPrefixType.RAW);
                return ProtoParametersSerialization.create((AesStreamingKeyProto) gcmTemplateBuilder.a());
        }
    }

    @Override
    public ProtoKeySerialization c(j0_2 key) throws GeneralSecurityException {
        // Serializes a key rather than parameters: the raw key bytes and the params proto go into
        // the key message, and no key-size field is written.
        switch (this.mode) {
            case 2:
                AesCtrHmacStreamingKey ctrKey = (AesCtrHmacStreamingKey) key;
                f2_2 ctrKeyBuilder = AesCtrHmacStreamingKeyProto.newBuilder();
                // The immutable key bytes are copied out to a byte array and handed to q_2.i over
                // the whole range, from offset 0 to the full length.
                byte[] ctrKeyBytes = ((ImmutableBytes) ctrKey.keyBytes.value).toByteArray();
                p ctrKeyValue = q_2.i(ctrKeyBytes, 0, ctrKeyBytes.length);
                ctrKeyBuilder.e();
                AesCtrHmacStreamingKeyProto.setKeyValue((AesCtrHmacStreamingKeyProto) ctrKeyBuilder.b, ctrKeyValue);
                HashTypeProto ctrParamsProto = StreamingParamsHelper.toParamsProto(ctrKey.parameters);
                ctrKeyBuilder.e();
                AesCtrHmacStreamingKeyProto.setParams((AesCtrHmacStreamingKeyProto) ctrKeyBuilder.b, ctrParamsProto);
                // Key data is tagged with the CTR type URL, SYMMETRIC material and RAW prefix,
                // with null as the final argument; f expects this same type URL.
                return ProtoKeySerialization.create(
                        "type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey",
                        ((AesCtrHmacStreamingKeyProto) ctrKeyBuilder.a()).d(),
                        KeyMaterialType.SYMMETRIC,
                        OutputPrefixType.RAW,
                        null);

            default:
                AesGcmHkdfStreamingKey gcmKey = (AesGcmHkdfStreamingKey) key;
                f2_2 gcmKeyBuilder = AesGcmHkdfStreamingKeyProto.newBuilder();
                // Mirrors the CTR steps, using the GCM key message and
                // StreamingKeyHelper.toParamsProto for the key's parameters.
                byte[] gcmKeyBytes = ((ImmutableBytes) gcmKey.keyBytes.value).toByteArray();
                p gcmKeyValue = q_2.i(gcmKeyBytes, 0, gcmKeyBytes.length);
                gcmKeyBuilder.e();
                AesGcmHkdfStreamingKeyProto.setKeyValue((AesGcmHkdfStreamingKeyProto) gcmKeyBuilder.b, gcmKeyValue);
                DerivedKeyParams gcmParamsProto = StreamingKeyHelper.toParamsProto(gcmKey.parameters);
                gcmKeyBuilder.e();
                AesGcmHkdfStreamingKeyProto.setParams((AesGcmHkdfStreamingKeyProto) gcmKeyBuilder.b, gcmParamsProto);
                return ProtoKeySerialization.create(
                        "type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey",
                        ((AesGcmHkdfStreamingKeyProto) gcmKeyBuilder.a()).d(),
                        KeyMaterialType.SYMMETRIC,
                        OutputPrefixType.RAW,
                        null);
        }
    }

    @Override
    public Parameters d(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        switch (this.mode) {
            case 1:
                AesStreamingKeyProto ctrTemplate = (AesStreamingKeyProto) serialization.c;
                // The type URL is checked before any parsing, so a GCM template given to this
                // branch fails fast with an unchecked IllegalArgumentException, not a
                // GeneralSecurityException.
                if (!ctrTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters: " + ctrTemplate.getTypeUrl());
                }
                try {
                    // The template value is parsed with an empty extension registry, and malformed
                    // bytes are rethrown as GeneralSecurityException with the protobuf error as
                    // cause.
                    AesCtrHmacStreamingParamsProto ctrFormat = AesCtrHmacStreamingParamsProto.parseFrom(ctrTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    return StreamingParamsHelper.toParameters(ctrFormat.getParams(), ctrFormat.getKeySize());
                } catch (InvalidProtocolBufferException e6) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacStreamingParameters failed: ", e6);
                }

            default:
                AesStreamingKeyProto gcmTemplate = (AesStreamingKeyProto) serialization.c;
                if (!gcmTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters: " + gcmTemplate.getTypeUrl());
                }
                try {
                    AesGcmHkdfStreamingParamsProto gcmFormat = AesGcmHkdfStreamingParamsProto.parseFrom(gcmTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // The GCM format must carry version 0; a version 1 format, for example, throws
                    // before StreamingKeyHelper runs.
                    if (gcmFormat.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 parameters are accepted");
                    }
                    return StreamingKeyHelper.toParameters(gcmFormat.getParams(), gcmFormat.getKeySize());
                } catch (InvalidProtocolBufferException e7) {
                    throw new GeneralSecurityException("Parsing AesGcmHkdfStreamingParameters failed: ", e7);
                }
        }
    }

    @Override
    public j0_2 f(Serialization serialization) throws GeneralSecurityException {
        switch (this.mode) {
            case 3:
                ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization) serialization;
                // A key serialization with any other type URL is rejected before its value bytes
                // are parsed.
                if (!protoKeySerialization.a.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters");
                }
                try {
                    AesCtrHmacStreamingKeyProto ctrKeyProto = AesCtrHmacStreamingKeyProto.parseFrom(protoKeySerialization.c, ExtensionRegistryLite.getEmptyRegistry());
                    // Any non-zero key version is rejected before parameters are built from the
                    // key.
                    if (ctrKeyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The key size comes from the key value's own length, so a 16-byte key value
                    // yields keySizeBytes 16. The check below then compares it with the 16-byte
                    // copied secret.
                    AesCtrHmacStreamingParameters ctrParameters = StreamingParamsHelper.toParameters(ctrKeyProto.getParams(), ctrKeyProto.getKeyValue().size());
                    byte[] ctrKeyBytes = ctrKeyProto.getKeyValue().k();
                    // The key bytes are extracted to a new array and wrapped as ImmutableBytes
                    // inside the secret holder passed to the key constructor.
                    MediaPeriodArray ctrSecret = new MediaPeriodArray(ImmutableBytes.of(ctrKeyBytes));
                    if (ctrParameters.keySizeBytes.intValue() != ((ImmutableBytes) ctrSecret.value).data.length) {
                        throw new GeneralSecurityException("Key size mismatch");
                    }
                    return new AesCtrHmacStreamingKey(ctrParameters, ctrSecret);
                } catch (InvalidProtocolBufferException e6) {
                    // A malformed key message becomes a GeneralSecurityException.
                    throw new GeneralSecurityException("Parsing AesCtrHmacStreamingKey failed");
                }

            default:
                ProtoKeySerialization protoKeySerialization2 = (ProtoKeySerialization) serialization;
                if (!protoKeySerialization2.a.equals("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters");
                }
                try {
                    AesGcmHkdfStreamingKeyProto gcmKeyProto = AesGcmHkdfStreamingKeyProto.parseFrom(protoKeySerialization2.c, ExtensionRegistryLite.getEmptyRegistry());
                    if (gcmKeyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The GCM path follows the same order: version check, parameters sized from
                    // the key value, copy into the secret, then a length comparison.
                    AesGcmHkdfStreamingParameters gcmParameters = StreamingKeyHelper.toParameters(gcmKeyProto.getParams(), gcmKeyProto.getKeyValue().size());
                    byte[] gcmKeyBytes = gcmKeyProto.getKeyValue().k();
                    MediaPeriodArray gcmSecret = new MediaPeriodArray(ImmutableBytes.of(gcmKeyBytes));
                    if (gcmParameters.keySizeBytes.intValue() != ((ImmutableBytes) gcmSecret.value).data.length) {
                        throw new GeneralSecurityException("Key size mismatch");
                    }
                    return new AesGcmHkdfStreamingKey(gcmParameters, gcmSecret);
                } catch (InvalidProtocolBufferException e7) {
                    throw new GeneralSecurityException("Parsing AesGcmHkdfStreamingKey failed");
                }
        }
    }
}
