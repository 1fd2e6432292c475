set -e
npm ci
for a in androidx.{appcompat:appcompat{,-resources}:1.7.0,core:core:1.15.0,activity:activity:1.9.2,fragment:fragment:1.8.4,coordinatorlayout:coordinatorlayout:1.2.0,webkit:webkit:1.12.1,lifecycle:lifecycle-{runtime,viewmodel,viewmodel-savedstate}:2.6.2,savedstate:savedstate:1.2.1,arch.core:core-runtime:2.2.0,vectordrawable:vectordrawable:1.1.0,drawerlayout:drawerlayout:1.0.0,test:monitor:1.8.0}:aar org.apache.cordova:framework:10.1.1:aar androidx.{lifecycle:lifecycle-common:2.6.2,arch.core:core-common:2.2.0,annotation:annotation:1.5.0,collection:collection-jvm:1.4.2} org.jetbrains.kotlin:kotlin-stdlib:1.9.25 org.robolectric:android-all:14-robolectric-10818077; do
  mvn -q dependency:copy -Dartifact=$a -DoutputDirectory=target/lib
done
mv target/lib/android-all-* target
P=
for f in target/lib/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  mv $d/classes.jar $d.jar
  P=$P:$(grep -Po 'package="\K[^"]+' $d/AndroidManifest.xml)
done
unzip -qo 'target/lib/*.jar' -d target/classes
sed -i 's/<id /<item type="id" /' target/lib/*/res/values/values.xml
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/src
aapt package -f --auto-add-overlay $(printf ' -S %s' $C/res target/lib/*/res) -M src/main/AndroidManifest.xml -I target/android-all-* -A src/main/assets -A $C/assets -F target/app.apk -m -J target/src --extra-packages com.getcapacitor.android$P
cp -r src/main/java/. $C/java/. target/src
mvn test -Dmaven.compiler.{source,target}=17
