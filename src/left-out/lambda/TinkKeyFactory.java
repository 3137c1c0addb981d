/*
 * Gathers many unrelated callback implementations behind one class. The int type chosen at
 * construction picks the branch in g, get and the key-to-primitive method a; every other method
 * ignores it. The crypto methods convert AES-SIV parameters and keys to and from their proto
 * serializations: b and c build serialized forms tagged with the AES-SIV type URL, d and f parse
 * them back after checking that URL and version 0, and type 8 in a turns an AesSivKey into a
 * primitive. apply writes a proto message into a byte array of exactly the expected length.
 */
package lambda;

import androidx.core.splashscreen.SplashScreen;

import com.adivery.sdk.h3_2;
import com.adivery.sdk.i2_2;
import com.adivery.sdk.i3_2;
import com.adivery.sdk.j2_2;
import com.adivery.sdk.k3_2;
import com.adivery.sdk.l2_2;
import com.adivery.sdk.m2_2;
import com.adivery.sdk.y0_2;
import com.google.crypto.tink.internal.j0_2;
import com.google.crypto.tink.internal.n0_2;
import com.google.crypto.tink.internal.o0_2;
import com.google.crypto.tink.internal.q0_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.f2_2;
import com.google.crypto.tink.shaded.protobuf.s1_2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.protobuf.u1_2;
import com.drarotor.pasaj.component.activity.splash.SplashActivity;

import aessiv.AesSivKey;
import aessiv.AesSivParameters;
import aessiv.AesSivValidation;
import app.bytes.ImmutableBytes;
import callback.AdRequestCallback2;
import app.executor.MediaPeriodArray;

import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;

import keys.PrefixedPrimitive;
import keys.VariantConverter;

import mapping.Mapper;

import params.ParametersBuilder;

import config.ProtoConfig;

import proto.AesSivKeyFormatProto;
import proto.AesSivKeyProto;
import proto.KeyMaterialType;
import proto.KeyTemplateBuilder;
import proto.KeyTemplateProto;
import proto.OutputPrefixType;

public final class TinkKeyFactory implements k3_2, i3_2, h3_2, j0_2, com.google.crypto.tink.internal.e0_2,
        com.google.crypto.tink.internal.c0_2, com.google.crypto.tink.internal.j_2, com.google.crypto.tink.internal.h,
        com.google.firebase.components.e_2, Mapper, SplashScreen.KeepOnScreenCondition {
    /**
     * Meaningful values are 14 and 15 for g, 0 to 4 for get and 8 for a; any other value takes
     * each switch's default branch.
     */
    public final int type;

    public TinkKeyFactory(int i) {
        this.type = i;
    }

    /**
     * Each static helper returns one fixed java.nio.file option constant and reads no state.
     */
    public static StandardCopyOption atomicMoveOption() {
        return StandardCopyOption.ATOMIC_MOVE;
    }

    public static StandardOpenOption readOption() {
        return StandardOpenOption.READ;
    }

    public static StandardCopyOption replaceOption() {
        return StandardCopyOption.REPLACE_EXISTING;
    }

    public static StandardOpenOption createNewOption() {
        return StandardOpenOption.CREATE_NEW;
    }

    public static StandardOpenOption createOption() {
        return StandardOpenOption.CREATE;
    }

    /**
     * Casts the argument to Throwable and returns whatever n_2.a gives back; a non-Throwable
     * argument raises ClassCastException.
     */
    @Override // com.adivery.sdk.i3_2
    public final Object a_6(Object error) {
        return com.adivery.sdk.n_2.a((Throwable) error);
    }

    @Override // mapping.Mapper
    public final Object apply(Object obj) {
        ProtoConfig from = (ProtoConfig) obj;
        u1_2 message = (u1_2) from;
        // Dereferences the message so that a null argument fails with NullPointerException before
        // any buffer is allocated.
        message.getClass();
        try {
            int size = message.h(null);
            byte[] bArr = new byte[size];
            com.google.protobuf.s_2 output = new com.google.protobuf.s_2(bArr, size);
            message.e(output);
            // Returns the buffer only when output.f equals the allocated size. For example, size
            // 12 with output.f of 12 returns the 12-byte array, while output.f of 10 throws
            // IllegalStateException.
            if (size - output.f == 0) {
                return bArr;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + ProtoConfig.class.getName() + " to a byte array threw an IOException (should never happen).", e);
        }
    }

    @Override // com.google.crypto.tink.internal.j0_2
    public final o0_2 b(com.google.crypto.tink.a0_2 parametersObject) throws GeneralSecurityException {
        AesSivParameters parameters = (AesSivParameters) parametersObject;
        // The template carries the AES-SIV type URL, the proto-encoded key size taken from
        // parameters.keySizeBytes, and an output prefix type mapped from the parameters' variant.
        KeyTemplateBuilder template = KeyTemplateProto.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey");
        f2_2 format = AesSivKeyFormatProto.newBuilder();
        int keySize = parameters.keySizeBytes;
        format.e();
        AesSivKeyFormatProto.setKeySize((AesSivKeyFormatProto) format.b, keySize);
        template.setValue(((AesSivKeyFormatProto) format.a()).d());
        template.setOutputPrefixType(VariantConverter.toOutputPrefixType(parameters.variant));
        KeyTemplateProto parameters2 = (KeyTemplateProto) template.a();
        return o0_2.f(parameters2);
    }

    @Override // com.google.crypto.tink.internal.c0_2
    public final n0_2 c(com.google.common.util.concurrent.j0_2 keyObject) throws GeneralSecurityException {
        AesSivKey key = (AesSivKey) keyObject;
        f2_2 builder = AesSivKeyProto.newBuilder();
        byte[] keyBytes = ((ImmutableBytes) key.secret.value).toByteArray();
        com.google.crypto.tink.shaded.protobuf.p keyValue = com.google.crypto.tink.shaded.protobuf.q_2.i(keyBytes, 0, keyBytes.length);
        builder.e();
        AesSivKeyProto.setKeyValue((AesSivKeyProto) builder.b, keyValue);
        // The serialization has five parts: the type URL, the proto holding the secret bytes,
        // SYMMETRIC as the material type, the prefix type mapped from the variant, and the key's
        // idRequirement.
        return n0_2.a("type.googleapis.com/google.crypto.tink.AesSivKey", ((AesSivKeyProto) builder.a()).d(), KeyMaterialType.SYMMETRIC, VariantConverter.toOutputPrefixType(key.parameters.variant), key.idRequirement);
    }

    @Override // com.google.crypto.tink.internal.e0_2
    public final com.google.crypto.tink.a0_2 d(o0_2 serialization) throws GeneralSecurityException {
        KeyTemplateProto template = (KeyTemplateProto) serialization.c;
        // A wrong type URL raises the unchecked IllegalArgumentException, not
        // GeneralSecurityException.
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters: " + template.getTypeUrl());
        }
        try {
            AesSivKeyFormatProto parsingKey = AesSivKeyFormatProto.parseFrom(template.getValue(), s1_2.a());
            // Only format version 0 is accepted; a format proto with version 1, for instance, is
            // rejected with GeneralSecurityException.
            if (parsingKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            ParametersBuilder builder = AesSivParameters.builder();
            builder.setKeySizeBytes(parsingKey.getKeySize());
            builder.variant = VariantConverter.toVariant(template.getOutputPrefixType());
            AesSivParameters parameters = builder.build();
            return parameters;
        } catch (InvalidProtocolBufferException e) {
            // Malformed proto bytes surface as GeneralSecurityException with the parse error
            // attached.
            throw new GeneralSecurityException("Parsing AesSivParameters failed: ", e);
        }
    }

    @Override // com.google.crypto.tink.internal.h
    public final com.google.common.util.concurrent.j0_2 f(q0_2 serialization) throws GeneralSecurityException {
        n0_2 keySerialization = (n0_2) serialization;
        if (!keySerialization.a.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters");
        }
        try {
            // Parses the key proto from keySerialization.c and, like d, accepts only version 0.
            AesSivKeyProto parsingKey = AesSivKeyProto.parseFrom(keySerialization.c, s1_2.a());
            if (parsingKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            ParametersBuilder builder = AesSivParameters.builder();
            // The key size is derived from the stored key value itself, so a 64-byte key value
            // yields parameters with keySizeBytes 64.
            builder.setKeySizeBytes(parsingKey.getKeyValue().size());
            builder.variant = VariantConverter.toVariant(keySerialization.e);
            AesSivParameters parameters = builder.build();
            // AdRequestCallback2 acts as a builder here. Its secret and idRequirement are first
            // reset to null. Then it gets the parameters, the bytes from getKeyValue().k() wrapped
            // via ImmutableBytes.of and MediaPeriodArray, and keySerialization.f before build
            // produces the key.
            AdRequestCallback2 adRequestCallback2 = new AdRequestCallback2(19);
            adRequestCallback2.secret = null;
            adRequestCallback2.idRequirement = null;
            adRequestCallback2.parameters = parameters;
            byte[] keyBytes = parsingKey.getKeyValue().k();
            adRequestCallback2.secret = new MediaPeriodArray(ImmutableBytes.of(keyBytes));
            adRequestCallback2.idRequirement = keySerialization.f;
            com.google.common.util.concurrent.j0_2 key = adRequestCallback2.build();
            return key;
        } catch (InvalidProtocolBufferException unused) {
            throw new GeneralSecurityException("Parsing AesSivKey failed");
        }
    }

    @Override // com.google.firebase.components.e_2
    public final Object g(com.google.firebase.components.t_2 container) {
        // Types 14 and 15 pick TransportRegistrar.c and b; every other type falls through to
        // TransportRegistrar.a.
        switch (this.type) {
            case 14:
                return TransportRegistrar.c(container);
            case 15:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override // com.adivery.sdk.k3_2
    public final Object get() {
        // Types 0 through 4 call m() on f2_2, i2_2, j2_2, k2_2 and l2_2 in that order; every other
        // value, including negatives, returns m2_2.m().
        switch (this.type) {
            case 0:
                return com.adivery.sdk.f2_2.m();
            case 1:
                return i2_2.m();
            case 2:
                return j2_2.m();
            case 3:
                return com.adivery.sdk.k2_2.m();
            case 4:
                return l2_2.m();
            default:
                return m2_2.m();
        }
    }

    @Override // androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
    public final boolean shouldKeepOnScreen() {
        // Defers to SplashActivity's static check each time the splash screen asks whether to
        // stay.
        return SplashActivity.shouldKeepSplashOnScreen();
    }

    @Override // com.adivery.sdk.h3_2
    public final void a(Object value) {
        // Void has no instances, so the only argument that passes this cast is null.
        y0_2.a((Void) value);
    }

    @Override // com.google.crypto.tink.internal.j_2
    public final Object a(com.google.common.util.concurrent.j0_2 keyObject) throws GeneralSecurityException {
        switch (this.type) {
            case 8:
                byte[] keyBytes;
                AesSivKey key = (AesSivKey) keyObject;
                // Parameters are validated before the secret is read, so invalid parameters throw
                // before any primitive is built; the primitive gets the raw key bytes and the
                // key's output prefix.
                AesSivValidation.validate(key.parameters);
                keyBytes = ((ImmutableBytes) key.secret.value).toByteArray();
                return new com.google.crypto.tink.subtle.k_2(keyBytes, key.outputPrefix);
            default:
                byte[] prefix;
                com.google.crypto.tink.internal.n_2 key2 = (com.google.crypto.tink.internal.n_2) keyObject;
                n0_2 c = key2.c;
                com.google.crypto.tink.internal.n_2.A(c);
                Integer num = c.f;
                // The primitive comes from the lookup in com.google.crypto.tink.internal.f.d keyed
                // by com.google.crypto.tink.f and the type URL c.a, applied to the serialized
                // value c.c. num, the id requirement, is used only to build the prefix.
                com.google.crypto.tink.f primitive = (com.google.crypto.tink.f) com.google.crypto.tink.internal.f.d.a(com.google.crypto.tink.f.class, c.a).d(c.c);
                OutputPrefixType prefixType = c.e;
                // RAW uses the fixed prefix from a0_2.a, LEGACY and CRUNCHY share a0_2.a(num),
                // TINK uses a0_2.b(num), and every other prefix type throws
                // GeneralSecurityException naming its number.
                switch (prefixType) {
                    case RAW:
                        prefix = com.google.crypto.tink.internal.a0_2.a.b();
                        break;
                    case LEGACY:
                    case CRUNCHY:
                        prefix = com.google.crypto.tink.internal.a0_2.a(num).b();
                        break;
                    case TINK:
                        prefix = com.google.crypto.tink.internal.a0_2.b(num).b();
                        break;
                    default:
                        throw new GeneralSecurityException("unknown output prefix type " + prefixType.getNumber());
                }
                return new PrefixedPrimitive(primitive, prefixType, prefix);
        }
    }
}
